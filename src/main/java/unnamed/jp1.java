package unnamed;

/**
 * Receives the events a ForwardingListener hands on.
 */
public interface jp1 {
    void b(t41 event);
}
