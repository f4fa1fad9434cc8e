package unnamed

import androidx.compose.ui.input.pointer.PointerEvent

/**
 * Whether no pointer of the event is pressed any more (StateCollector).
 */
fun isReleased(event: PointerEvent): Boolean = event.changes.all { !it.pressed }
