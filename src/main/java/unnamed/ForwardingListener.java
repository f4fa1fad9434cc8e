package unnamed;

public final class ForwardingListener extends EventListener {
    public final EventReceiver listener;


    public ForwardingListener(EventReceiver listener) {
        this.listener = listener;
    }

    @Override
    public final void onEvent(Event event) {
        // Null events fail with NullPointerException here, before reaching listener.onEvent.
        event.getClass();
        this.listener.onEvent(event);
    }
}
