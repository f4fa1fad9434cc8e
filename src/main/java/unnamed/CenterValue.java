package unnamed;

/**
 * A packed dp size that MagnifierNode hands to its size listener.
 */
public final class CenterValue {
    public final long value;

    public CenterValue(long value) {
        this.value = value;
    }
}
