package unnamed

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

/** Modifier.border(width dp, brush, shape), built the way the app's Java code builds it. */
class BorderSpec(width: Float, brush: Brush, shape: Shape) : Modifier by Modifier.border(width.dp, brush, shape)

/** A SolidColor brush from a packed colour (its constructor is not callable from Java). */
object SolidFill {
    @JvmStatic
    fun of(color: Long): Brush = SolidColor(Palette.color(color))
}
