package unnamed;

/** R8's outlined hashCode step for a boolean field: (seed + the value's hash) * factor. */
public final class SharedUtils {
    public static int mixBoolean(int seed, int factor, boolean value) {
        return (seed + Boolean.hashCode(value)) * factor;
    }
}
