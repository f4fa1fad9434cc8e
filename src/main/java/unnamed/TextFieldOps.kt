package unnamed

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.TextFieldColors
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

/**
 * Text field calls whose Kotlin names Java can't call (ErrorBannerContent); colours are packed
 * longs and dp plain floats.
 */
object TextFieldOps {
    @JvmStatic
    fun defaultMinSize(modifier: Modifier, minWidth: Float, minHeight: Float): Modifier =
        modifier.defaultMinSize(minWidth.dp, minHeight.dp)

    @JvmStatic
    fun cursorColor(colors: TextFieldColors): Long = colors.cursorColor.value.toLong()

    @JvmStatic
    fun solidColor(color: Long): SolidColor = SolidColor(Color(color.toULong()))
}
