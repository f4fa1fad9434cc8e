package unnamed;

/** emoji2's ProcessorSm: the walk through the emoji trie. State 2 is a match in progress, 1 none. */
public final class MatchState {
    public final EmojiNode root;
    public EmojiNode current;
    public EmojiNode flushed;
    public int state = 1;
    public int count;
    public int lastCodePoint;

    public MatchState(EmojiNode root) {
        this.root = root;
        this.current = root;
    }

    public void reset() {
        state = 1;
        current = root;
        count = 0;
    }

    /** A single code point is an emoji only when the emoji presentation selector (U+FE0F) follows it. */
    public boolean isFullyQualified() {
        return lastCodePoint == 0xFE0F;
    }
}
