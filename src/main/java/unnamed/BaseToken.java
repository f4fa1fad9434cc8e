package unnamed;

/**
 * Base of EmptyToken: keeps the line and the delimiter length it is built with.
 */
public class BaseToken {
    public final String line;
    public final byte delimLength;

    public BaseToken(String line, byte delimLength) {
        this.line = line;
        this.delimLength = delimLength;
    }
}
