package unnamed

import androidx.compose.ui.input.pointer.PointerEvent
import kotlinx.coroutines.CancellableContinuation

/**
 * Holds the continuation that waits for the next pointer event, which a DelayedNotifier fails
 * when its time runs out.
 */
class CallbackTarget {
    var notifyCancellable: CancellableContinuation<PointerEvent>? = null
}
