package unnamed;

/**
 * The task a ContinuationState2 runs.
 */
public interface TaskHandle {
}
