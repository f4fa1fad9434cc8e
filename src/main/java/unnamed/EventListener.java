package unnamed;

/**
 * A listener that is handed events (ForwardingListener forwards them).
 */
public abstract class EventListener {
    public abstract void onEvent(Event event);
}
