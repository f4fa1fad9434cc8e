/*
 * Applies foundation's height, width and size modifiers for callers that pass plain floats, each
 * converted to Dp and appended to the given chain. size takes the width first, so size(m, 48f,
 * 24f) is 48 dp wide.
 */
package unnamed

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** SizeKt's Dp members (mangled names) for Java callers; sizes in dp. */
object SizeModifiers {
    @JvmStatic fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    @JvmStatic fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
    @JvmStatic fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)
}
