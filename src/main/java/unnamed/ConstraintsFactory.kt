package unnamed

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrain

/**
 * Builds packed Constraints (their Kotlin functions have names Java can't call).
 */
object ConstraintsFactory {
    /** [other] coerced into [constraints]. */
    @JvmStatic
    @JvmName("constrain")
    fun constrain(constraints: Long, other: Long): Constraints = Constraints(constraints).constrain(Constraints(other))
}
