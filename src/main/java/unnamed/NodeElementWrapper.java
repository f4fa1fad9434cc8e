/*
 * A modifier element that creates a ChildSemanticsNode holding one function and, on update, gives
 * the node the current function and invalidates its semantics. equals compares the function by
 * reference, so two wrappers around distinct but equivalent lambdas count as different.
 */
package unnamed;

import androidx.compose.material3.internal.ChildSemanticsNode;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;
import androidx.compose.ui.node.SemanticsModifierNodeKt;
import kotlin.jvm.functions.Function1;

public final class NodeElementWrapper extends ModifierNodeElement {
    public final Function1 element;


    public NodeElementWrapper(Function1 element) {
        this.element = element;
    }

    @Override
    public final Modifier.Node create() {
        return new ChildSemanticsNode(this.element);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NodeElementWrapper) {
                Function1 other = ((NodeElementWrapper) obj).element;
                if (this.element == other) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final void update(Modifier.Node target) {
        ChildSemanticsNode node = (ChildSemanticsNode) target;
        node.setProperties(this.element);
        // Invalidation makes the semantics tree read the properties from the new function.
        SemanticsModifierNodeKt.invalidateSemantics(node);

    }

    @Override
    public final int hashCode() {
        // Hashes the same function that equals compares, so equal wrappers hash alike.
        return this.element.hashCode();
    }
}
