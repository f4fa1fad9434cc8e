package unnamed;

import androidx.compose.ui.semantics.SemanticsConfiguration;
import java.util.ArrayList;

/**
 * A node of the layout tree that NodeStackAdapter edits: its children, owner w (attached when
 * set), semantics id k, modifier node chain O, hosted view holder x, subcompositions Q and
 * semantics w(). C marks a semantics calculation in progress, Z a deactivated node.
 */
public class yn1 {
    public final ArrayList children = new ArrayList();
    public final NodeChain O = new NodeChain();
    public AndroidViewHolder x;
    public LayoutNodeSubcompositionsState Q;
    public boolean C;
    public boolean Z;
    public int k;
    public x7 w;
    public SemanticsConfiguration semantics;
    public boolean semanticsInvalidated;
    public boolean remeasureRequested;

    public void C(int index, yn1 child) {
        children.add(index, child);
    }

    /**
     * Moves count children from index from to index to.
     */
    public void M(int from, int to, int count) {
        if (from == to) {
            return;
        }
        for (int i = 0; i < count; i++) {
            int fromIndex = from > to ? from + i : from;
            int toIndex = from > to ? to + i : to + count - 2;
            children.add(toIndex, children.remove(fromIndex));
        }
    }

    public void R(int index, int count) {
        for (int i = count - 1; i >= 0; i--) {
            children.remove(index + i);
        }
    }

    public void Q() {
        children.clear();
    }

    public boolean I() {
        return w != null;
    }

    public SemanticsConfiguration w() {
        return semantics;
    }

    /**
     * Marks the semantics to be worked out again.
     */
    public void G() {
        semanticsInvalidated = true;
    }

    /**
     * Asks for node to be measured and laid out again.
     */
    public static void X(yn1 node) {
        node.remeasureRequested = true;
    }
}
