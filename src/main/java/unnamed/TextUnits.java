package unnamed;

/**
 * Reads a packed TextUnit: its unit type (the high bits; 1L << 32 is sp) and its float value.
 */
public final class TextUnits {
    public static long typeOf(long unit) {
        return unit & 0xFF00000000L;
    }

    public static float valueOf(long unit) {
        return Float.intBitsToFloat((int) unit);
    }
}
