/*
 * Draws Material 3's indeterminate circular progress indicator from arguments a Java caller can
 * pass. Colours arrive as packed longs, widths and the track gap as dp floats, and the stroke cap
 * as an int code. Each parameter's default is the library's own value.
 */
package unnamed

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

/**
 * The indeterminate circular progress indicator with plain values for Java (ParamsBinding):
 * packed colours, dp as floats, the stroke cap as a number (0 butt, 1 round, 2 square).
 */
object ActionsKt {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun apply(
        modifier: Modifier = Modifier,
        color: Long = ProgressIndicatorDefaults.circularColor.value.toLong(),
        strokeWidth: Float = ProgressIndicatorDefaults.CircularStrokeWidth.value,
        trackColor: Long = ProgressIndicatorDefaults.circularIndeterminateTrackColor.value.toLong(),
        strokeCap: Int = -1,
        gapSize: Float = ProgressIndicatorDefaults.CircularIndicatorTrackGapSize.value,
    ) {
        // The default -1 keeps the library's indeterminate cap. 0 gives butt and 1 gives round,
        // and any other number, such as 2 or 7, falls through to square.
        val cap = when (strokeCap) {
            -1 -> ProgressIndicatorDefaults.CircularIndeterminateStrokeCap
            0 -> StrokeCap.Butt
            1 -> StrokeCap.Round
            else -> StrokeCap.Square
        }
        // toULong keeps the long's bits unchanged, so a packed colour with its top bit set, which
        // is negative as a Long, still reaches Color intact.
        CircularProgressIndicator(modifier, Color(color.toULong()), strokeWidth.dp, Color(trackColor.toULong()), cap, gapSize.dp)
    }
}
