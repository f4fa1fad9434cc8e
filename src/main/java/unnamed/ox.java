package unnamed;

public final class ox extends mx {
    /**
     * Shared instance whose toString is the fixed text given here.
     */
    public static final ox k = new ox("CharMatcher.none()");
    public final String j;

    public ox(String description) {
        this.j = description;
    }

    @Override
    public final String toString() {
        return j;
    }
}
