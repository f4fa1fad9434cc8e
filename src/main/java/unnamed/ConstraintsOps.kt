package unnamed

import androidx.compose.ui.unit.Constraints

/**
 * Reads packed Constraints (their Kotlin accessors have names Java can't call).
 */
object ConstraintsOps {
    @JvmStatic
    fun maxHeight(constraints: Long): Int = Constraints(constraints).maxHeight
}
