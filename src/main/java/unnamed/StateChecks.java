/*
 * Throws an IllegalStateException with no message whenever the checked condition is false.
 */
package unnamed;

/** Media3's Assertions.checkState. */
public final class StateChecks {
    public static void verify(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
