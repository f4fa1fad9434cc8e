package unnamed;

/**
 * Holds the format (k) that a sample stream read hands over.
 */
public final class FormatHolder {
    public h41 k;

    public void clear() {
        k = null;
    }
}
