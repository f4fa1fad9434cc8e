package unnamed;

public final class NamedFastMatcher extends CharMatcher {
    /**
     * Shared instance whose toString is the fixed text given here (Guava's CharMatcher.none()).
     */
    public static final NamedFastMatcher NONE = new NamedFastMatcher("CharMatcher.none()");
    public final String description;

    public NamedFastMatcher(String description) {
        this.description = description;
    }

    @Override
    public final String toString() {
        return description;
    }
}
