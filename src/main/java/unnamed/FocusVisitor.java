package unnamed;

import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 pushes $node's value into visited nodes; any other kind pulls a visited node's value into
 * $node.
 */
public final class FocusVisitor implements Function1 {
    public final byte kind;
    public final LinkedValueNode $node;

    public FocusVisitor(LinkedValueNode node, byte b) {
        this.kind = b;
        this.$node = node;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                TraversableNode modifierNode = (TraversableNode) obj;
                LinkedValueNode visited = (LinkedValueNode) modifierNode;
                NodeValue value = this.$node.value;
                // Assigns and notifies only when the value differs, so equal values never trigger
                // onValueUpdated.
                if (!Intrinsics.areEqual(visited.appliedValue, value)) {
                    visited.appliedValue = value;
                    visited.onValueUpdated();
                }
                // Descendants of a visited node are skipped, but the traversal goes on.
                return TraverseDescendantsAction.SkipSubtreeAndContinueTraversal;

            }
            default: {
                TraversableNode modifierNode2 = (TraversableNode) obj;

                this.$node.appliedValue = ((LinkedValueNode) modifierNode2).value;
                return Boolean.FALSE;
            }
        }
    }
}
