package unnamed;

/**
 * Base of EmptyToken: keeps the line and the delimiter length it is built with.
 */
public class vj2 {
    public final String line;
    public final byte delimLength;

    public vj2(String line, byte delimLength) {
        this.line = line;
        this.delimLength = delimLength;
    }
}
