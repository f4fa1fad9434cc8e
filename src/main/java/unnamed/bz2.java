package unnamed;

/**
 * A listener that is handed events (ForwardingListener forwards them).
 */
public abstract class bz2 {
    public abstract void onEvent(t41 event);
}
