/*
 * Lets Java callers draw a material3 horizontal divider inside a composition, using the defaults
 * when the modifier is null or the thickness is not positive.
 */
package unnamed

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** material3 HorizontalDivider for Java callers; a 0 thickness means the default one. */
object Dividers {
    @JvmStatic
    fun horizontal(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int) = composer.compose {
        // Thickness is in dp, so 2f draws 2.dp, while 0f or a negative value falls back to
        // DividerDefaults.Thickness.
        HorizontalDivider(modifier ?: Modifier, if (thickness > 0f) thickness.dp else DividerDefaults.Thickness, Palette.color(color))
    }
}
