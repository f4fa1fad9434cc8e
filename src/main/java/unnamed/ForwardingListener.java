package unnamed;

public final class ForwardingListener extends bz2 {
    public final jp1 listener;


    public ForwardingListener(jp1 listener) {
        this.listener = listener;
    }

    @Override
    public final void onEvent(t41 event) {
        // Null events fail with NullPointerException here, before reaching listener.b.
        event.getClass();
        this.listener.b(event);
    }
}
