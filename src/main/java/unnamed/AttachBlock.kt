package unnamed

import android.widget.Magnifier
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * MagnifierNode's loop while attached: after each draw signal, the magnifier updates its content.
 */
class AttachBlock(val node: MagnifierNode, completion: Continuation<*>?, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            node.drawSignalChannel?.receive()
            (node.magnifierWrapper?.value as Magnifier?)?.update()
        }
    }
}
