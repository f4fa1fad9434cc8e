package unnamed;

/**
 * A packed pixel size (width high 32 bits, height low 32 bits), as MagnifierNode last reported it.
 */
public final class SizeValue {
    public final long value;

    public SizeValue(long value) {
        this.value = value;
    }
}
