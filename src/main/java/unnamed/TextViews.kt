package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * material3 Text (Text-Nvy7gAk) in the trimmed form the app's Java code calls: the default mask
 * keeps Text's own 18 parameter positions. Font size, letter spacing and line height are always
 * left at their defaults by the callers.
 */
object TextViews {
    @JvmStatic
    @JvmName("text")
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composer.compose {
        Text(
            text,
            modifier = if (default.given(1) && modifier != null) modifier else Modifier,
            color = if (default.given(2)) Palette.color(color) else Color.Unspecified,
            textAlign = if (default.given(10)) textAlign else null,
            overflow = if (default.given(12)) overflowOf(overflow) else TextOverflow.Clip,
            softWrap = if (default.given(13)) softWrap else true,
            maxLines = if (default.given(14)) maxLines else Int.MAX_VALUE,
            minLines = if (default.given(15)) minLines else 1,
            style = if (default.given(17) && style != null) style else LocalTextStyle.current,
        )
    }

    private fun overflowOf(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        4 -> TextOverflow.StartEllipsis
        5 -> TextOverflow.MiddleEllipsis
        else -> TextOverflow.Clip
    }
}
