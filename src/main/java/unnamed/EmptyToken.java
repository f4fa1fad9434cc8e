/*
 * A BaseToken subtype with one shared EMPTY instance: null line, delimiter length 2.
 */
package unnamed;

public final class EmptyToken extends BaseToken {
    public static final EmptyToken EMPTY = new EmptyToken(null, (byte) 2);

    public EmptyToken(String line, byte delimLength) {
        super(line, delimLength);
    }
}
