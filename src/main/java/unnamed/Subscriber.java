package unnamed;

/**
 * A subscriber that SuspendContinuation2 keeps across a suspension.
 */
public interface Subscriber {
}
