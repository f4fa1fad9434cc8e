package unnamed

import kotlin.math.abs

/**
 * LayoutState's target item: the item being moved to while there is one, else the item nearest
 * the offset, else the selected item.
 */
class DerivedState(val state: LayoutState, val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = state.dragTarget.value ?: run {
        val offset = state.offsetState.floatValue
        val info = state.getLayoutInfo()
        if (offset.isNaN() || info.positions.isEmpty()) {
            state.currentValue.value
        } else {
            info.items[info.positions.indices.minBy { abs(info.positions[it] - offset) }]
        }
    }
}
