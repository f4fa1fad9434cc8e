package unnamed

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Variant 0 waits for a gesture on the pass held in [target];
// any other variant reports press changes to the callback held in [target], forever.
class StateCollector(
    val target: Any,
    val variant: Byte
) {
    suspend fun AwaitPointerEventScope.track(): Any? {
        if (variant.toInt() == 0) {
            return waitForUpOrCancellation(target as PointerEventPass)
        } else {
            @Suppress("UNCHECKED_CAST")
            val onPressChange = target as (Boolean) -> Unit
            // This loop never returns; tracking ends only when the coroutine is cancelled or
            // throws.
            while (true) {
                // The Initial pass delivers each event here before descendants see it.
                val event = awaitPointerEvent(PointerEventPass.Initial)
                onPressChange(!isReleased(event))
            }
        }
    }
}
