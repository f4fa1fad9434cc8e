package unnamed;

/**
 * kind 0 pushes $node's value into visited nodes; any other kind pulls a visited node's value into
 * $node.
 */
public final class FocusVisitor implements UnaryOperation {
    public final byte kind;
    public final LinkedValueNode $node;

    public FocusVisitor(LinkedValueNode node, byte b) {
        this.kind = b;
        this.$node = node;
    }

    @Override // unnamed.UnaryOperation
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                TreeNode modifierNode = (TreeNode) obj;
                LinkedValueNode visited = (LinkedValueNode) modifierNode;
                NodeValue value = this.$node.value;
                // Assigns and notifies only when the value differs, so equal values never trigger
                // onValueUpdated.
                if (!Checks.areEqual(visited.appliedValue, value)) {
                    visited.appliedValue = value;
                    visited.onValueUpdated();
                }
                // Descendants of a visited node are skipped, but the traversal goes on.
                return TraversalAction.SkipSubtreeAndContinueTraversal;
            }
            default: {
                TreeNode modifierNode2 = (TreeNode) obj;
                this.$node.appliedValue = ((LinkedValueNode) modifierNode2).value;
                return Boolean.FALSE;
            }
        }
    }
}
