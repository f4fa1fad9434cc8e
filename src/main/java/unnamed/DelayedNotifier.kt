/*
 * Waits out a timeout and then fails any continuation the callback target is holding with a
 * pointer timeout that carries the delay.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlinx.coroutines.delay
import kotlin.coroutines.resumeWithException

class DelayedNotifier(
    val delayMs: Long,
    val callbackTarget: CallbackTarget,
) {
    // Waits delayMs in two steps, then fails the pending continuation.
    suspend fun invoke() {
        delay(
            delayMs - 8L
        )
        delay(8L)
        // If notifyCancellable is null, nothing is resumed.
        callbackTarget.notifyCancellable?.resumeWithException(
            PointerEventTimeoutCancellationException(delayMs)
        )
    }
}
