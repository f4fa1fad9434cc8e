/*
 * Composable building blocks for screens: a medium title, a borderless text button and a
 * full-width bordered surface around padded content. Each is @JvmStatic so Java code can call it,
 * and packed colour longs pass through Palette.color before they reach Material components.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Titles, plain text buttons and bordered sections. */
object Texts {
    @Composable
    @JvmStatic
    fun title(text: String) {
        Text(text, style = MaterialTheme.typography.titleMedium)
    }

    /** A borderless button: accent by default, red when [destructive]; colours are packed longs. */
    @Composable
    @JvmStatic
    fun textButton(
        label: String, destructive: Boolean = false, color: Long = Palette.accent,
        containerColor: Long = 0L, onClick: () -> Unit,
    ) {
        // The destructive flag overrides any color the caller passes, so a destructive button
        // always gets Palette.negative.
        val tint = if (destructive) Palette.negative else color
        // A containerColor of 0L means no container and becomes Transparent, so it is never passed
        // to Palette.color.
        TextButton(
            onClick,
            colors = ButtonDefaults.textButtonColors(
                containerColor = if (containerColor == 0L) androidx.compose.ui.graphics.Color.Transparent else Palette.color(containerColor),
                contentColor = Palette.color(tint),
            ),
        ) { Text(label) }
    }

    /** A bordered block holding [content]. */
    @Composable
    @JvmStatic
    fun section(modifier: Modifier?, content: @Composable () -> Unit) {
        // A null modifier falls back to the plain Modifier, and either way the surface fills the
        // available width, with 12 dp of padding inside the 1 dp outline.
        Surface(
            (modifier ?: Modifier).fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            color = Palette.color(Palette.surface),
            border = BorderStroke(1.dp, Palette.color(Palette.outline)),
        ) { Box(Modifier.padding(12.dp)) { content() } }
    }
}
