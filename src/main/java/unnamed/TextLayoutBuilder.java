package unnamed;

/** The second value of ComponentHolder kind 23 (unidentified); kind is its R8 merge tag. */
public final class TextLayoutBuilder {
    public final byte kind;

    public TextLayoutBuilder(byte kind) {
        this.kind = kind;
    }
}
