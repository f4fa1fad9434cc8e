/*
 * Concatenates a prefix with any value; a null value becomes the text "null".
 */
package unnamed;

/** String helpers. */
public final class TextUtil {
    private TextUtil() {
    }

    public static String join(String prefix, Object value) {
        return prefix + value;
    }
}
