package unnamed;

/**
 * A regex match whose groups ReversedOrGroupList (kind 0) lists: primaryRef is its Matcher.
 */
public final class Argon2Matrix {
    public final Object primaryRef;

    public Argon2Matrix(Object primaryRef) {
        this.primaryRef = primaryRef;
    }
}
