package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.TraversableNode;

/**
 * A node of a tree that hands its value to the nodes it reaches (FocusVisitor): appliedValue is
 * the value it got, onValueUpdated is told when that changes.
 */
public abstract class LinkedValueNode extends Modifier.Node implements TraversableNode {
    public NodeValue value;
    public NodeValue appliedValue;

    public abstract void onValueUpdated();
}
