package unnamed;

/** Shared byte and text constants. */
public final class ByteUtils {
    /** RFC 4648 Base32 alphabet, used by recovery codes. */
    public static final char[] BASE32_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".toCharArray();

    private ByteUtils() {
    }

    /** A size for people: "512 B", "1.5 KB", "20 MB", "3.1 GB" (1024 steps). */
    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = value < 10 ? String.format(java.util.Locale.US, "%.1f", value) : String.valueOf(Math.round(value));
        return (number.endsWith(".0") ? number.substring(0, number.length() - 2) : number) + " " + units[unit];
    }
}
