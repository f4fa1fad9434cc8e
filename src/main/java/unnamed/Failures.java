/*
 * Gathers throw helpers so a caller can raise an error in one call. Four of them throw
 * IllegalArgumentException with the message, and illegalState throws IllegalStateException.
 */
package unnamed;

/** Throw helpers: each one throws and never returns. */
public final class Failures {
    /**
     * Private, so the class is used only through its static helpers.
     */
    private Failures() {
    }

    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void outOfRange(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
