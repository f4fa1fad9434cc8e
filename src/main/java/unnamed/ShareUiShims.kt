/*
 * Forwards calls in a flat argument form to material3's AlertDialog and LinearProgressIndicator.
 * Colours arrive as packed longs and are turned into Color by Palette.color, sizes arrive as dp
 * floats, and a stroke cap arrives as an Int that capOf maps. LayoutWeight is a Modifier that
 * hands every call to the one UiConstants.weight builds.
 */
package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

/**
 * material3 AlertDialog (AlertDialog-Oix01E0) in the form ShareUiUtils calls it: the slots are
 * composable lambdas, the colours packed longs; [default] keeps AlertDialog's parameter positions
 * (icon 4, colours 8-11, tonal elevation 12, properties 13).
 */
object DialogComponents {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun alertDialog(
        onDismissRequest: () -> Unit, confirmButton: Any, modifier: Modifier, dismissButton: Any?, title: Any?, text: Any?,
        shape: Shape, containerColor: Long, iconContentColor: Long, titleContentColor: Long, textContentColor: Long,
        properties: DialogProperties?, composer: Composer, changed: Int, default: Int,
    ) = composer.compose {
        // modifier and shape are always used. Each colour and the properties come from the
        // arguments only when their mask bit is given, otherwise from AlertDialogDefaults or a new
        // DialogProperties. Bits 4 and 12 are never tested, so no icon is passed and the tonal
        // elevation keeps AlertDialog's default; changed is not forwarded.
        AlertDialog(
            onDismissRequest, confirmButton as @Composable () -> Unit, modifier, dismissButton as (@Composable () -> Unit)?,
            title = title as (@Composable () -> Unit)?, text = text as (@Composable () -> Unit)?, shape = shape,
            containerColor = if (default.given(8)) Palette.color(containerColor) else AlertDialogDefaults.containerColor,
            iconContentColor = if (default.given(9)) Palette.color(iconContentColor) else AlertDialogDefaults.iconContentColor,
            titleContentColor = if (default.given(10)) Palette.color(titleContentColor) else AlertDialogDefaults.titleContentColor,
            textContentColor = if (default.given(11)) Palette.color(textContentColor) else AlertDialogDefaults.textContentColor,
            properties = if (default.given(13) && properties != null) properties else DialogProperties(),
        )
    }
}

/** material3 LinearProgressIndicator (mangled names) for ShareUiUtils; colours packed, gap in dp. */
object ProgressIndicators {
    @JvmStatic
    fun linear(
        progress: () -> Float, modifier: Modifier, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float,
        drawStopIndicator: DrawScope.() -> Unit, composer: Composer, changed: Int,
    ) = composer.compose {
        // The lambda form of progress is passed through, while the indeterminate overload below
        // takes no progress at all.
        LinearProgressIndicator(progress, modifier, Palette.color(color), Palette.color(trackColor), capOf(strokeCap), gapSize.dp, drawStopIndicator)
    }

    @JvmStatic
    fun linearIndeterminate(modifier: Modifier, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int) =
        composer.compose {
            LinearProgressIndicator(modifier, Palette.color(color), Palette.color(trackColor), capOf(strokeCap), gapSize.dp)
        }

    /**
     * 1 gives Round, 2 gives Square, and any other value, such as 0 or 3, gives Butt.
     */
    private fun capOf(value: Int) = when (value) {
        1 -> StrokeCap.Round
        2 -> StrokeCap.Square
        else -> StrokeCap.Butt
    }
}

/** RowScope.weight (LayoutWeightElement, internal to Kotlin callers) as ShareUiUtils builds it. */
class LayoutWeight(weight: Float, fill: Boolean) : Modifier by UiConstants.weight(weight, fill)
