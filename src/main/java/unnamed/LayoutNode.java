package unnamed;

import androidx.compose.ui.semantics.SemanticsConfiguration;
import java.util.ArrayList;

/**
 * A node of the layout tree that NodeStackAdapter edits: its children, owner (attached when set),
 * semanticsId, modifier node chain, hosted view holder, subcompositions and semantics
 * configuration.
 */
public class LayoutNode {
    public final ArrayList children = new ArrayList();
    public final NodeChain nodes = new NodeChain();
    public AndroidViewHolder interopViewFactoryHolder;
    public LayoutNodeSubcompositionsState subcompositionsState;
    public boolean isCurrentlyCalculatingSemanticsConfiguration;
    public boolean isDeactivated;
    public int semanticsId;
    public AndroidComposeView owner;
    public SemanticsConfiguration semantics;
    public boolean semanticsInvalidated;
    public boolean remeasureRequested;

    public void insertAt(int index, LayoutNode child) {
        children.add(index, child);
    }

    /**
     * Moves count children from index from to index to.
     */
    public void move(int from, int to, int count) {
        if (from == to) {
            return;
        }
        for (int i = 0; i < count; i++) {
            int fromIndex = from > to ? from + i : from;
            int toIndex = from > to ? to + i : to + count - 2;
            children.add(toIndex, children.remove(fromIndex));
        }
    }

    public void removeAt(int index, int count) {
        for (int i = count - 1; i >= 0; i--) {
            children.remove(index + i);
        }
    }

    public void removeAll() {
        children.clear();
    }

    public boolean isAttached() {
        return owner != null;
    }

    public SemanticsConfiguration getSemanticsConfiguration() {
        return semantics;
    }

    /**
     * Marks the semantics to be worked out again.
     */
    public void invalidateSemantics() {
        semanticsInvalidated = true;
    }

    /**
     * Asks for node to be measured and laid out again.
     */
    public static void rescheduleRemeasureOrRelayout(LayoutNode node) {
        node.remeasureRequested = true;
    }
}
