/*
 * A BaseHandler subtype with no members of its own, shared through INSTANCE.
 */
package unnamed;

public final class NoOpHandler extends BaseHandler {
    public static final NoOpHandler INSTANCE = new NoOpHandler();
}
