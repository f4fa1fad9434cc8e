/*
 * Holds the state of a draggable layout with positioned items: the current and settled item, a
 * float offset, velocity and the layout info that lists items and their positions. selectItem
 * moves to an item under dragMutex, coerceOffset keeps a dragged offset within the known
 * positions, and getOffset refuses an offset that has not been set. The thresholds and animation
 * specs start null, and isReady reports when all four are set.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

class LayoutState(initialValue: DrawerValue, confirmValueChange: (Any?) -> Any?) {
    var positionalThreshold: ((Float) -> Float)? = null
    var velocityThreshold: (() -> Float)? = null
    var snapAnimationSpec: AnimationSpec<Float>? = null
    var decayAnimationSpec: DecayAnimationSpec<Float>? = null
    var confirmValueChange: (Any?) -> Any? = confirmValueChange
    val dragMutex: MutatorMutex = MutatorMutex()
    val currentValue: MutableState<Any?> = mutableStateOf(initialValue)
    val settledValue: MutableState<Any?> = mutableStateOf(initialValue)
    val targetValue: State<Any?> = derivedStateOf(DerivedState(this, 0.toByte()))
    /**
     * NaN marks an offset that has not been set yet: getOffset reports it as an error, and
     * coerceOffset counts it as 0.
     */
    val offsetState: MutableFloatState = mutableFloatStateOf(Float.NaN)

    val velocityState: MutableFloatState = mutableFloatStateOf(0.0f)
    val dragTarget: MutableState<Any?> = mutableStateOf(null)
    /**
     * Starts with no items and no positions, so selectItem treats every item as unplaced until the
     * layout info is replaced.
     */
    val layoutInfoState: MutableState<Any?> = mutableStateOf(LayoutInfo(emptyList(), FloatArray(0)))
    val offsetListener: OffsetListener = OffsetListener(this)

    /**
     * An item missing from the layout items is written straight to both settled and current value
     * when confirmValueChange returns true, with no animation. A listed item runs action inside
     * ItemSelection.
     */
    suspend fun selectItem(item: Any?, mode: MutatePriority, action: suspend (OffsetListener, LayoutInfo, Any?) -> Unit) {
        if (this.getLayoutInfo().items.indexOf(item) == -1) {
            // Items without a position are only accepted when confirmValueChange allows them
            if (this.confirmValueChange(item) as Boolean) {
                this.settledValue.value = item
                this.currentValue.value = item
            }
            return
        }

        try {
            // Selection runs under this.dragMutex with the given mode.
            this.dragMutex.mutate(mode, ItemSelection(this, item, action, null, 1.toByte()))
        } finally {
            // Cleared in finally, so a cancelled or failed selection never leaves a stale drag
            // target.
            dragTarget.value = null
        }
    }

    fun getLayoutInfo(): LayoutInfo {
        return this.layoutInfoState.value as LayoutInfo
    }

    fun isReady(): Boolean {
        // True only when all four of these nullable fields are set; none has a default.
        return positionalThreshold != null && velocityThreshold != null && snapAnimationSpec != null && decayAnimationSpec != null
    }

    // Clamps the current offset plus the delta to the range of known positions
    fun coerceOffset(delta: Float): Float {
        val offset: MutableFloatState = offsetState
        // For example, with the offset still NaN, delta -20 and positions [0, 300], target is -20
        // and the result is clamped to 0, while delta 50 gives 50.
        val target: Float = (if (offset.floatValue.isNaN()) 0.0f else offset.floatValue) + delta

        val positions: FloatArray = this.getLayoutInfo().positions
        var min: Float = Float.NaN
        // The minimum and maximum come from two separate passes over the positions, and empty
        // positions leave both NaN.
        if (positions.size != 0) {
            min = positions[0]
            for (index in 1 until positions.size) {
                min = Math.min(min, positions[index])
            }
        }

        val positionsForMax: FloatArray = this.getLayoutInfo().positions
        var max: Float = Float.NaN
        if (positionsForMax.size != 0) {
            max = positionsForMax[0]
            for (index in 1 until positionsForMax.size) {
                max = Math.max(max, positionsForMax[index])
            }
        }

        return target.coerceIn(min, max)
    }

    fun getOffset(): Float {
        val offset: MutableFloatState = offsetState
        val value: Float = offset.floatValue
        // A NaN value is reported as an error instead of being returned.
        if (value.isNaN()) {
            error("The offset was read before being initialized. Did you access the offset in a phase before layout, like effects or composition?")
        }

        return value
    }
}
