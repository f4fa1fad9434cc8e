/*
 * Checks an int argument: returns it unchanged when zero or more, and otherwise throws
 * IllegalArgumentException naming it and its value.
 */
package unnamed;

/** Argument checks (Guava's). */
public final class Checks {
    public static int checkNonNegative(String name, int value) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
