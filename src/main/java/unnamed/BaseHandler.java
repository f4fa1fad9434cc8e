package unnamed;

/**
 * Base of NoOpHandler, a handler that does nothing.
 */
public abstract class BaseHandler {
}
