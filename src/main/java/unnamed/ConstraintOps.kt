package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

/** Constraints and measuring calls whose names Kotlin mangles; constraints travel as packed longs. */
object ConstraintOps {
    @JvmStatic @JvmName("offset")
    fun offset(horizontal: Int, vertical: Int, constraints: Constraints): Constraints = constraints.offset(horizontal, vertical)

    /** The packed value of a boxed Constraints. */
    @JvmStatic @JvmName("packed")
    fun packed(constraints: Any): Constraints = constraints as Constraints

    @JvmStatic @JvmName("measure")
    fun measure(measurable: Measurable, constraints: Constraints): Placeable = measurable.measure(constraints)

    /** Rounds [dp] to whole pixels in the scope's density. */
    @JvmStatic
    fun toPx(scope: MeasureScope, dp: Float): Int = with(scope) { dp.dp.roundToPx() }
}
