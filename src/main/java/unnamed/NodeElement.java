/*
 * Modifier element that creates a SourceNode carrying its NodeSource. On update it gives the
 * existing node the new source instead of creating another.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;
import kotlin.jvm.internal.Intrinsics;

final class NodeElement extends ModifierNodeElement {
    public final NodeSource source;

    public NodeElement(NodeSource source) {
        this.source = source;
    }

    @Override // ModifierNodeElement
    public final Modifier.Node create() {
        SourceNode sourceNode = new SourceNode();
        sourceNode.source = this.source;
        return sourceNode;
    }

    /**
     * Equality and hashing use source alone, so Compose runs update only when the source differs
     * by equals.
     */
    @Override
    public final boolean equals(Object other) {
        // Anything that is not a NodeElement, null included, is unequal.
        NodeElement nodeElement = other instanceof NodeElement ? (NodeElement) other : null;
        if (nodeElement == null) {
            return false;
        }
        return Intrinsics.areEqual(this.source, nodeElement.source);
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }

    @Override // ModifierNodeElement
    public final void update(Modifier.Node node) {

        ((SourceNode) node).source = this.source;
    }
}
