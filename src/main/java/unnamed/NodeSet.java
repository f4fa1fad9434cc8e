package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Kind 17: compose's DepthSortedSet, the layout nodes waiting for a pass. Kind 8: the draw
 * transform of the canvas scope that owner (a ComponentHolder kind 11) draws with.
 */
public final class NodeSet {
    public final Set<TreeNode> items = new HashSet<>();
    public final Object owner;
    public final byte kind;

    public NodeSet(byte kind) {
        this(null, kind);
    }

    public NodeSet(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void add(TreeNode node) {
        items.add(node);
    }
}
