/*
 * Compose content lambda that draws a BasicTextField from the settings captured at construction.
 * The caller's modifier gets a minimum size, and the cursor is painted with a SolidColor of the
 * colors' cursor color. A ContentWrapper, remembered as a composable lambda, becomes the
 * decoration box and receives the icons, shape and colors. Edits reach the caller through
 * onValueChange, and the field shows the captured value.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import party.magicalgirl.share.R;

public final class ErrorBannerContent implements Function2 {
    public final Function1 onValueChange;
    public final VisualTransformation visualTransformation;
    public final TextFieldColors colors;
    public final KeyboardOptions keyboardOptions;
    public final int maxLines;
    public final KeyboardActions keyboardActions;
    public final ComposableLambda leadingIcon;
    public final Shape shape;
    public final Modifier modifier;
    public final String value;
    public final ComposableLambda trailingIcon;
    public final boolean enabled;
    public final TextStyle textStyle;
    /**
     * Held as a byte; the constructor narrows its int argument, so values from -128 to 127 pass
     * through unchanged.
     */
    public final byte minLines;
    public final boolean singleLine;
    public final MutableInteractionSource interactionSource;

    public ErrorBannerContent(Modifier modifier, TextFieldColors colors, String value, Function1 onValueChange, boolean enabled, TextStyle textStyle, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines, VisualTransformation visualTransformation, MutableInteractionSource interactionSource, ComposableLambda trailingIcon, ComposableLambda leadingIcon, Shape shape) {
        this.modifier = modifier;
        this.colors = colors;
        this.value = value;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = (byte) minLines;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.trailingIcon = trailingIcon;
        this.leadingIcon = leadingIcon;
        this.shape = shape;
    }

    /**
     * Compose calls this with the Composer and an Integer of change flags; every value drawn comes
     * from the final fields set at construction.
     */
    @Override // Function2
    public final Object invoke(Object composer, Object changed) {
        Composer scope = (Composer) composer;
        int flags = ((Number) changed).intValue();
        // The body runs unless the low two bits of the flags equal 2; otherwise skipToGroupEnd is called
        // instead.
        if (scope.shouldExecute((flags & 3) != 2, flags & 1)) {
            scope.startReplaceGroup(-903106918);
            scope.endReplaceGroup();
            // Joining Modifier.Companion, the empty modifier, leaves the caller's chain as it is.
            Modifier andThen = this.modifier.then(Modifier.Companion);
            StringResources_androidKt.stringResource(R.string.default_error_message, scope, 0);
            // A minimum size of 280 by 56 is applied after the caller's modifier chain.
            Modifier sized = TextFieldOps.defaultMinSize(andThen, 280.0f, 56.0f);
            TextFieldColors colors = this.colors;
            // cursorColor gives a packed color long; BasicTextField takes a Brush for its cursor,
            // hence the SolidColor.
            long packedValue = TextFieldOps.cursorColor(colors);
            SolidColor cursorFill = TextFieldOps.solidColor(packedValue);
            // The decoration gets the same value, enabled and singleLine flags, transformation and
            // interaction source as the field, so it draws from the state the field itself uses.
            ContentWrapper contentWrapper = new ContentWrapper(value, enabled, singleLine, visualTransformation, interactionSource, this.trailingIcon, this.leadingIcon, colors, this.shape);
            // rememberComposableLambda keeps one lambda instance in the composition and swaps in
            // the new ContentWrapper on each recomposition.
            ComposableLambda decoration = ComposableLambdaKt.rememberComposableLambda(-1189274459, true, contentWrapper, scope, 54);
            // readOnly is false; onTextLayout takes its default (bit 12 of the default mask).
            BasicTextFieldKt.BasicTextField(value, this.onValueChange, sized, enabled, false, this.textStyle, this.keyboardOptions, this.keyboardActions, singleLine, this.maxLines, this.minLines, visualTransformation, null, interactionSource, cursorFill, (Function3) decoration, scope, 0, 196608, 4096);

        } else {
            scope.skipToGroupEnd();
        }
        return Unit.INSTANCE;

    }
}
