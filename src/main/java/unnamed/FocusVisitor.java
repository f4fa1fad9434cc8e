/*
 * Callback used when walking other LinkedValueNode instances on behalf of node.
 */
package unnamed;

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 pushes node's value into visited nodes; any other kind pulls a visited node's value into
 * node.
 */
public final class FocusVisitor implements Function1 {
    public final byte kind;
    public final LinkedValueNode node;

    public FocusVisitor(LinkedValueNode node, byte kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override // Function1
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0: {
                LinkedValueNode visited = (LinkedValueNode) argument;
                NodeValue value = this.node.value;
                // onValueUpdated runs only when appliedValue really changes by equals, so a
                // repeated pass with the same value notifies no one.
                if (!Intrinsics.areEqual(visited.appliedValue, value)) {
                    visited.appliedValue = value;
                    visited.onValueUpdated();
                }
                // Nodes below a visited node are not visited by this pass.
                return TraverseDescendantsAction.SkipSubtreeAndContinueTraversal;

            }
            default: {
                this.node.appliedValue = ((LinkedValueNode) argument).value;
                // false tells the traversal to stop, so only the first node reached supplies the
                // value.
                return Boolean.FALSE;
            }
        }
    }
}
