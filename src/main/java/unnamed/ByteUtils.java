package unnamed;

/** Shared byte and text constants. */
public final class ByteUtils {
    /** RFC 4648 Base32 alphabet, used by recovery codes. */
    public static final char[] BASE32_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".toCharArray();

    private ByteUtils() {
    }
}
