package unnamed;

/**
 * Receives the events a ForwardingListener hands on.
 */
public interface EventReceiver {
    void onEvent(Event event);
}
