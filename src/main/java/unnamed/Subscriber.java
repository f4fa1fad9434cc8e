package unnamed;

/**
 * A subscriber that ProcessContinuation keeps across a suspension.
 */
public interface Subscriber {
}
