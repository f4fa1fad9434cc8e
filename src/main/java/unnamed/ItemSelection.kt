package unnamed

import kotlin.coroutines.Continuation

/**
 * LayoutState's move to an item: marks the item as the target, then runs the action with the
 * offset scope, the layout and the item.
 */
class ItemSelection(
    val state: LayoutState,
    val item: Any?,
    val action: suspend (OffsetListener, LayoutInfo, Any?) -> Unit,
    completion: Continuation<*>?,
    val kind: Byte,
) : suspend () -> Unit {
    override suspend fun invoke() {
        state.dragTarget.value = item
        action(state.offsetListener, state.getLayoutInfo(), item)
    }
}
