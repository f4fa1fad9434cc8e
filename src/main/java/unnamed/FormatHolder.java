package unnamed;

/**
 * Holds the format that a sample stream read hands over.
 */
public final class FormatHolder {
    public Format format;

    public void clear() {
        format = null;
    }
}
