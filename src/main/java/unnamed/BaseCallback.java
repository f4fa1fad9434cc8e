package unnamed;

/**
 * Base of the callbacks (ErrorCallback).
 */
public interface BaseCallback {
}
