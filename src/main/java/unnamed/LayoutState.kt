package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.MutatePriority as w62
import androidx.compose.foundation.MutatorMutex as c72
import androidx.compose.material3.DrawerValue as km0
import androidx.compose.runtime.MutableFloatState as yg2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

class LayoutState(initialItem: km0, confirmSelection: (Any?) -> Any?) {
    var session: ((Float) -> Float)? = null
    var repository: (() -> Float)? = null
    var tokenStore: AnimationSpec<Float>? = null
    var userStore: DecayAnimationSpec<Float>? = null
    var config: (Any?) -> Any? = confirmSelection
    val mutex: c72 = c72()
    val selectedItem: MutableState<Any?> = mutableStateOf(initialItem)
    val lastItem: MutableState<Any?> = mutableStateOf(initialItem)
    val derivedOffset: State<Any?> = derivedStateOf(DerivedState(this, 0.toByte()))
    /**
     * NaN marks an offset that has not been set yet: getOffset reports it as an error, and
     * coerceOffset counts it as 0.
     */
    val offsetState: yg2 = mutableFloatStateOf(Float.NaN)

    val velocityState: yg2 = mutableFloatStateOf(0.0f)
    val errorState: MutableState<Any?> = mutableStateOf(null)
    val layoutInfoState: MutableState<Any?> = mutableStateOf(LayoutInfo(emptyList(), FloatArray(0)))
    val offsetListener: OffsetListener = OffsetListener(this)

    suspend fun selectItem(item: Any?, mode: w62, action: suspend (OffsetListener, LayoutInfo, Any?) -> Unit) {
        // An item missing from the layout's items has no position to move to, so it is stored
        // directly or ignored.
        if (this.getLayoutInfo().items.indexOf(item) == -1) {
            // Items without a position are only accepted when the config allows them
            if (this.config(item) as Boolean) {
                this.lastItem.value = item
                this.selectedItem.value = item
            }
            return
        }

        try {
            // Selection runs under this.mutex with the given mode.
            this.mutex.mutate(mode, ItemSelection(this, item, action, null, 1.toByte()))
        } finally {
            // The error is cleared on every exit, including when the selection throws or is
            // cancelled.
            errorState.value = null
        }
    }

    fun getLayoutInfo(): LayoutInfo {
        return this.layoutInfoState.value as LayoutInfo
    }

    fun isReady(): Boolean {
        return session != null && repository != null && tokenStore != null && userStore != null
    }

    // Clamps the current offset plus the delta to the range of known positions
    fun coerceOffset(delta: Float): Float {
        val offset: yg2 = offsetState
        val target: Float = (if (offset.floatValue.isNaN()) 0.0f else offset.floatValue) + delta

        val positions: FloatArray = this.getLayoutInfo().positions
        var min: Float = Float.NaN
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
        val offset: yg2 = offsetState
        val value: Float = offset.floatValue
        // A NaN value is reported as an error instead of being returned.
        if (value.isNaN()) {
            error("The offset was read before being initialized. Did you access the offset in a phase before layout, like effects or composition?")
        }

        return value
    }
}
