package unnamed;

import java.util.Iterator;

/**
 * Two small classes that R8 merged. Token(separator) joins parts with the separator (Guava's
 * Joiner). Token(text, 1) is the emoji processor's callback that marks the emoji spanning all of
 * text as excluded (flag 4).
 */
public final class Token implements EmojiCallback {
    public final String text;
    public final byte kind;

    public Token(String separator) {
        this(separator, (byte) 0);
    }

    public Token(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    public StringBuilder appendTo(StringBuilder builder, Iterator parts) {
        while (parts.hasNext()) {
            builder.append(parts.next());
            if (parts.hasNext()) {
                builder.append(text);
            }
        }
        return builder;
    }

    @Override
    public boolean handle(CharSequence sequence, int start, int end, EmojiEntry data) {
        if (start == 0 && end == text.length()) {
            data.flags |= 4;
            return false;
        }
        return true;
    }

    @Override
    public Object result() {
        return this;
    }
}
