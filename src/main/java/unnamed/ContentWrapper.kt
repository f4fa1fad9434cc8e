/*
 * Builds a text field's outlined decoration as a three-argument function that the text field calls
 * with its inner text field, a Composer and a changed mask. Each call wraps
 * OutlinedTextFieldDefaults.DecorationBox around the stored value, flags, transformation, icons
 * and colors. It fixes isError to false and draws a Container in the stored shape.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The decoration of ErrorBannerContent's text field: the outlined decoration box around the inner
 * text field, with its icons and an outlined container of the given shape.
 */
@Suppress("UNCHECKED_CAST")
class ContentWrapper(
    val value: String,
    val enabled: Boolean,
    val singleLine: Boolean,
    val visualTransformation: VisualTransformation,
    val interactionSource: MutableInteractionSource,
    val trailingIcon: Any?,
    val leadingIcon: Any?,
    val colors: TextFieldColors,
    val shape: Shape,
) : (Any?, Composer, Int) -> Unit {
    /**
     * innerTextField arrives untyped and is cast to a composable, and null icons stay null through
     * their nullable casts. The changed mask is not passed on, and the box always receives 0.
     */
    override fun invoke(innerTextField: Any?, composer: Composer, changed: Int) {
        // The box is a composable lambda, called through its compiled (Composer, Int) form,
        // because this invoke is not itself composable.
        val box: @Composable () -> Unit = {
            OutlinedTextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField as @Composable () -> Unit,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = false,
                leadingIcon = leadingIcon as (@Composable () -> Unit)?,
                trailingIcon = trailingIcon as (@Composable () -> Unit)?,
                colors = colors,
                container = {
                    OutlinedTextFieldDefaults.Container(
                        enabled = enabled,
                        isError = false,
                        interactionSource = interactionSource,
                        colors = colors,
                        shape = shape,
                    )
                },
            )
        }
        (box as (Composer, Int) -> Unit)(composer, 0)
    }
}
