/*
 * Draws the widgets of the account and settings forms in the app's Palette colours, each a thin
 * wrapper over a Material 3 component. Plain composables are called directly. The ones taking a
 * Composer plus change and default masks run their body through composer.compose, so callers that
 * pass the composer themselves can use them. textFieldColors is shared by the text inputs, and
 * FieldDefaults gives keyboards that step from field to field with Next and end on the password
 * with Done.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

/** The account and settings screens' widgets, for the Java content lambdas (and their parents). */
object AccountComponents {
    /** The request field's shape. */
    @JvmField val textFieldShape: Shape = RoundedCornerShape(8.dp)

    /** The storage request field's placeholder. */
    @JvmField val requestHint: @Composable () -> Unit = { Text("What do you need the space for?") }

    /** Modifier.clickable (clickable-oSLSa3U); [default] bits 0-3 leave enabled, label and role at their defaults. */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, role: Any?, onClick: () -> Unit, default: Int): Modifier =
        modifier.clickable(if (default.given(0)) enabled else true, if (default.given(1)) label else null, if (default.given(2)) role as Role? else null, onClick = onClick)

    /** The error of the last attempt, in red; nothing when there is none. */
    @Composable
    @JvmStatic
    fun heading(error: String?) {
        // A null error draws nothing at all, so the form keeps no space for it until an attempt
        // fails.
        if (error != null) Text(error, color = Palette.color(Palette.negative))
    }

    /** A small heading over a group; muted unless [color] is given. */
    @Composable
    @JvmStatic
    fun label(text: String, color: Long = Palette.muted) {
        // Colours are Long values turned into a Compose Color by Palette.color; labelLarge gives
        // every group heading the same size.
        Text(text, style = MaterialTheme.typography.labelLarge, color = Palette.color(color))
    }

    /**
     * Single line and full width with the shared border colours; a null placeholder leaves the
     * slot empty instead of drawing an empty Text.
     */
    @JvmStatic
    fun textInput(
        label: String, value: String, onValueChange: (String) -> Unit, keyboard: KeyboardOptions, a: Int, b: Int,
        placeholder: String?, composer: Composer, changed: Int, default: Int,
    ) = composer.compose {
        OutlinedTextField(
            value, onValueChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true,
            placeholder = placeholder?.let { { Text(it) } }, keyboardOptions = keyboard, colors = textFieldColors(),
        )
    }

    /**
     * Only the drawing is masked: the state behind value holds the password exactly as typed.
     */
    @Composable
    @JvmStatic
    fun passwordInput(label: String, value: String, onValueChange: (String) -> Unit, keyboard: KeyboardOptions) {
        OutlinedTextField(
            value, onValueChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true,
            visualTransformation = PasswordVisualTransformation(), keyboardOptions = keyboard, colors = textFieldColors(),
        )
    }

    /** The storage request field: OutlinedTextField as the Java code calls it, trimmed. */
    @JvmStatic
    fun textField(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier, isError: Boolean, label: Any?,
        placeholder: @Composable () -> Unit, a: Any?, b: Any?, c: Any?, d: Any?, singleLine: Boolean, maxLines: Int,
        minLines: Int, shape: Shape, colors: TextFieldColors, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composer.compose {
        // The caller's modifier, shape and colours pass straight through, so the request field's
        // look is set by the caller, for example with textFieldShape.
        OutlinedTextField(
            value, onValueChange, modifier, placeholder = placeholder, singleLine = singleLine,
            maxLines = maxLines, minLines = minLines, shape = shape, colors = colors,
        )
    }

    /**
     * Accent border and cursor while focused, the outline colour otherwise; textInput and
     * passwordInput both draw with these.
     */
    @Composable
    @JvmStatic
    fun textFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedBorderColor = Palette.color(Palette.accent),
        unfocusedBorderColor = Palette.color(Palette.outline),
        cursorColor = Palette.color(Palette.accent),
    )

    /** The form's main (filled) button across the width. */
    @Composable
    @JvmStatic
    fun submitButton(label: String, enabled: Boolean = true, onClick: () -> Unit) {
        // A false enabled greys the button out and ignores taps, which the forms use while a
        // request is in flight.
        Button(
            onClick, Modifier.fillMaxWidth(), enabled = enabled,
            colors = ButtonDefaults.buttonColors(containerColor = Palette.color(Palette.accent)),
        ) { Text(label) }
    }

    /** A link-like text button; accent unless [color] is given. */
    @Composable
    @JvmStatic
    fun linkButton(label: String, color: Long = 0L, onClick: () -> Unit) {
        // 0L stands for no colour given: linkButton("Back") draws in the accent,
        // linkButton("Back", Palette.negative) in that colour, and an explicit 0L also gets the
        // accent.
        TextButton(onClick) { Text(label, color = Palette.color(if (color == 0L) Palette.accent else color)) }
    }

    /** A folder picker's row: the name, indented by its depth, picked on a click. */
    @Composable
    @JvmStatic
    fun section(title: String, depth: Int, onClick: () -> Unit) {
        // clickable comes before padding, so the whole padded row takes the tap. The indent is
        // 24dp plus 16dp per level: depth 0 starts at 24dp, depth 2 at 56dp.
        Text(title, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(start = (24 + 16 * depth).dp, top = 12.dp, end = 24.dp, bottom = 12.dp))
    }

    /** A small tinted icon with its description. */
    @JvmStatic
    fun icon(id: Int, tint: Long, modifier: Modifier?, size: Float, description: String, composer: Composer, changed: Int, default: Int) =
        composer.compose { Icon(painterResource(id), description, (modifier ?: Modifier).size(size.dp), Palette.color(tint)) }

    /** SwitchDefaults.colors (colors-V1nXRL4) for the five colours the settings switch sets. */
    @Composable
    @JvmStatic
    fun switchColors(checkedThumb: Long, checkedTrack: Long, uncheckedThumb: Long, uncheckedTrack: Long, uncheckedBorder: Long): SwitchColors =
        SwitchDefaults.colors(
            checkedThumbColor = Palette.color(checkedThumb), checkedTrackColor = Palette.color(checkedTrack),
            uncheckedThumbColor = Palette.color(uncheckedThumb), uncheckedTrackColor = Palette.color(uncheckedTrack),
            uncheckedBorderColor = Palette.color(uncheckedBorder),
        )
}

/** The account form's keyboards. */
object FieldDefaults {
    /**
     * Next moves focus to the following field, so the name and email fields lead on to the next
     * one.
     */
    @JvmField val NameKeyboard = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
    /**
     * The Email keyboard type asks for an email layout; Next moves on to the password.
     */
    @JvmField val EmailKeyboard = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next)
    /**
     * No keyboard actions are set, so Done gets Compose's default handling; signing in still needs
     * the form's button.
     */
    @JvmField val PasswordKeyboard = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)
}
