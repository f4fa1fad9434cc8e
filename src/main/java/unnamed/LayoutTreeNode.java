package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

/**
 * compose-ui's LayoutNode as ShareUiUtils' library copies read it (its measure state, parent,
 * children and coordinates), and the layout-node factory (internal to Kotlin callers) that its
 * hand-inlined layouts create nodes with.
 */
public interface LayoutTreeNode {
    Function0<ComposeUiNode> CONSTRUCTOR = ComposeUiNode.Companion.getConstructor();

    MeasureDelegate getMeasureDelegate();

    LayoutTreeNode parent();

    Object children();

    Object coordinates();

    Object lookaheadCoordinates();

    interface MeasureDelegate {
        Enum<?> getLayoutState();
    }
}
