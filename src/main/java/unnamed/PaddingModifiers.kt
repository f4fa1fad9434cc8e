package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * PaddingKt's Dp members (mangled names) for Java callers; values in dp. The forms with a mask
 * are the `$default` calls: a set bit leaves that side at 0.
 */
object PaddingModifiers {
    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic fun padding(modifier: Modifier, horizontal: Float, vertical: Float, default: Int): Modifier =
        modifier.padding(
            horizontal = if (default.given(0)) horizontal.dp else 0.dp,
            vertical = if (default.given(1)) vertical.dp else 0.dp,
        )

    @JvmStatic fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int): Modifier =
        modifier.padding(
            start = if (default.given(0)) start.dp else 0.dp,
            top = if (default.given(1)) top.dp else 0.dp,
            end = if (default.given(2)) end.dp else 0.dp,
            bottom = if (default.given(3)) bottom.dp else 0.dp,
        )
}
