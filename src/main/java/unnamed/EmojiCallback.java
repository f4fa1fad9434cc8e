package unnamed;

/** emoji2's EmojiProcessCallback: told of each emoji found; false stops the scan. */
public interface EmojiCallback {
    boolean handle(CharSequence sequence, int start, int end, EmojiEntry data);

    Object result();
}
