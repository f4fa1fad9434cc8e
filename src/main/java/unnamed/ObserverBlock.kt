package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

/**
 * MagnifierNode's blocks: kind 0 updates the magnifier when observed reads change, kind 1 gives
 * the last magnified center, kind 2 the node's position in the root (Unspecified before it is
 * placed).
 */
class ObserverBlock(val node: MagnifierNode, val kind: Byte) : () -> Any {
    override fun invoke(): Any = when (kind.toInt()) {
        0 -> node.updateMagnifier()
        1 -> Offset(node.sourceCenterInRoot)
        else -> (node.layoutCoordinates.value as LayoutCoordinates?)?.positionInRoot() ?: Offset.Unspecified
    }
}
