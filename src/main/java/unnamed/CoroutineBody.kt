package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.core.view.descendants

object CoroutineBody {

    // Follows one pressed pointer; when it lifts, another pressed pointer is taken over.
    // Once no pointer is pressed any more, the id is reset to -1.
    fun trackPointer(state: PointerTracker): suspend AwaitPointerEventScope.() -> Unit = {
        val down = awaitFirstDown(requireUnconsumed = false)
        state.pointerId = down.id
        state.position = down.position
        while (true) {
            val pressed = awaitPointerEvent(PointerEventPass.Main).changes.filter { it.pressed }
            // Prefer the pointer already tracked; fall back to any pressed pointer only when that
            // one has lifted.
            val change = pressed.firstOrNull { it.id == state.pointerId } ?: pressed.firstOrNull()
            if (change != null) {
                state.pointerId = change.id
                state.position = change.position
            }
            // With no pressed pointer, change is null, so position keeps the last pressed
            // position.
            if (pressed.isEmpty()) {
                state.pointerId = PointerId(-1L)
                break
            }
        }
    }

    /**
     * Consumes both the down and the up. Needs an unconsumed down, so a press already consumed
     * elsewhere is ignored.
     */
    fun pressListener(onPress: (Offset) -> Unit): suspend AwaitPointerEventScope.() -> Unit = {
        val down = awaitFirstDown()
        down.consume()
        onPress(down.position)
        waitForUpOrCancellation(PointerEventPass.Main)?.consume()
    }

    // The view itself followed by all of its descendants.
    fun viewTree(view: View): Sequence<View> = sequence {
        yield(view)
        // Only a ViewGroup has descendants; a plain view yields just itself.
        if (view is ViewGroup) {
            yieldAll(view.descendants)
        }
    }
}
