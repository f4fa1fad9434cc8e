package unnamed;

import androidx.compose.ui.Modifier;

/**
 * The chain of modifier nodes of a yn1, from head g to tail f; kinds holds the kind bits of its
 * nodes.
 */
public final class s92 {
    public Modifier.Node f;
    public Modifier.Node g;
    public int kinds;

    /**
     * Runs the attach lifecycle of every attached node, head to tail.
     */
    public void i() {
        for (Modifier.Node node = g; node != null; node = node.getChild$ui_release()) {
            if (node.isAttached()) {
                node.runAttachLifecycle$ui_release();
            }
        }
    }

    /**
     * Whether any node of the chain has one of the kind bits in mask.
     */
    public boolean e(int mask) {
        return (kinds & mask) != 0;
    }
}
