package unnamed;

import android.util.SparseArray;

/** A node of the emoji trie: children by code point, and the emoji that ends here. */
public final class EmojiNode {
    public final SparseArray<EmojiNode> children;
    public EmojiEntry data;

    public EmojiNode(int capacity) {
        children = new SparseArray<>(capacity);
    }

    /** Adds the entry's code points start..end (inclusive) below this node. */
    public void put(EmojiEntry entry, int start, int end) {
        int codePoint = entry.codepointAt(start);
        EmojiNode node = children.get(codePoint);
        if (node == null) {
            node = new EmojiNode(1);
            children.put(codePoint, node);
        }
        if (end > start) {
            node.put(entry, start + 1, end);
        } else {
            node.data = entry;
        }
    }
}
