package unnamed;

import androidx.compose.ui.Modifier;

/**
 * The chain of modifier nodes of a LayoutNode, from head to tail; kinds holds the kind bits of its
 * nodes.
 */
public final class NodeChain {
    public Modifier.Node tail;
    public Modifier.Node head;
    public int kinds;

    /**
     * Runs the attach lifecycle of every attached node, head to tail.
     */
    public void runAttachLifecycle() {
        for (Modifier.Node node = head; node != null; node = node.getChild$ui_release()) {
            if (node.isAttached()) {
                node.runAttachLifecycle$ui_release();
            }
        }
    }

    /**
     * Whether any node of the chain has one of the kind bits in mask.
     */
    public boolean has(int mask) {
        return (kinds & mask) != 0;
    }
}
