package unnamed;

/**
 * The task a DeepRecursiveScopeImpl runs.
 */
public interface TaskHandle {
}
