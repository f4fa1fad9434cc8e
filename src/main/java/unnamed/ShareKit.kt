package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Arrangement.spacedBy(space dp) as the app's code builds it (`spacedBy-0680j_4` is not callable
 * from Java); the other two arguments are the rtl flag and alignment that spacedBy fills in itself.
 */
class SpacedArrangement(space: Float, rtlMirror: Boolean, alignment: Any?) :
    Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)

/** The share screens' card and dialog shape. */
object Shapes {
    @JvmField val rounded: Shape = RoundedCornerShape(12.dp)
}

/** The keyboard for the share form's number field. */
object InputTypes {
    @JvmField val number = KeyboardOptions(keyboardType = KeyboardType.Number)
}

/** Modifier.clickable (clickable-O2vRcR0, mangled) for Java callers; [default] bits 2 and 3 leave enabled and the label at their defaults. */
object Interactions {
    @JvmStatic
    fun clickable(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        onClickLabel: String?, onClick: () -> Unit, default: Int,
    ): Modifier = modifier.clickable(
        interactionSource, indication, if (default.given(2)) enabled else true,
        if (default.given(3)) onClickLabel else null, null, onClick,
    )
}

/** The share screens' field pieces. */
object ComponentKit {
    /** The max-downloads field's placeholder. */
    @JvmField val fieldDecoration: @Composable () -> Unit = { Text("No limit") }

    /** The share dialog's close button face (no icon art: a word, small enough to fit the 40 dp button on one line). */
    @JvmField val closeIcon: @Composable () -> Unit = {
        Text("Close", color = Palette.color(Palette.muted), style = MaterialTheme.typography.labelSmall)
    }
}

/** The uploads rows' button. */
object UiKit {
    /** Pack.button for Kotlin code that passes the Composer itself (ShareUiUtils); [default] as Pack.button's. */
    @JvmStatic
    fun textButton(
        label: String, primary: Boolean, destructive: Boolean, enabled: Boolean, icon: Int?, onClick: () -> Unit,
        composer: Composer, changed: Int, default: Int,
    ) = composer.compose {
        Pack.button(
            label, default.given(1) && primary, default.given(2) && destructive, !default.given(3) || enabled,
            if (default.given(4)) icon else null, onClick,
        )
    }
}
