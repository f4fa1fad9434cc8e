package unnamed;

/** R8's outlined steps of a data class's hashCode: (seed + the value's hash) * factor. */
public final class CommonUtils {
    public static int mixString(int seed, int factor, String value) {
        return (seed + value.hashCode()) * factor;
    }

    public static int mixInt(int value, int seed, int factor) {
        return (seed + value) * factor;
    }

    /** R8's outlined string concatenation: the parts joined. */
    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
