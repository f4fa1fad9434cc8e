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

/**
 * Renders a text field from the captured parameters; invoke receives the composition scope and the
 * changed-flags integer.
 */
public final class ErrorBannerContent implements Function2 {
    public final Function1 $onClick;
    public final VisualTransformation $visualTransformation;
    public final TextFieldColors $colors;
    public final KeyboardOptions $shape;
    public final int $maxLines;
    public final KeyboardActions $elevation;
    public final ComposableLambda $leadingContent;
    public final Shape $focusRequester;
    public final Modifier $modifier;
    public final String $message;
    public final ComposableLambda $trailingContent;
    public final boolean $enabled;
    public final TextStyle $textStyle;
    public final byte $variant;
    public final boolean $outlined;
    public final MutableInteractionSource $interactionSource;

    public ErrorBannerContent(Modifier meta, TextFieldColors palette, String str, Function1 onClick, boolean z, TextStyle textAppearance, KeyboardOptions keyboardSettings, KeyboardActions keyboardHandlers, boolean z2, int i, int i2, VisualTransformation transform, MutableInteractionSource tracker, ComposableLambda restartableLambda, ComposableLambda restartableLambda2, Shape focusHandle) {
        this.$modifier = meta;
        this.$colors = palette;
        this.$message = str;
        this.$onClick = onClick;
        this.$enabled = z;
        this.$textStyle = textAppearance;
        this.$shape = keyboardSettings;
        this.$elevation = keyboardHandlers;
        this.$outlined = z2;
        this.$maxLines = i;
        // Narrowed to a byte, so only the low 8 bits reach the text field; for example 300 becomes
        // 44.
        this.$variant = (byte) i2;
        this.$visualTransformation = transform;
        this.$interactionSource = tracker;
        this.$trailingContent = restartableLambda;
        this.$leadingContent = restartableLambda2;
        this.$focusRequester = focusHandle;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer scope = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // The body runs unless the low two bits of the flags equal 2; otherwise skipToGroupEnd is called
        // instead.
        if (scope.shouldExecute((i & 3) != 2, i & 1)) {
            // This group is opened and closed with nothing in it, and it sits before every later
            // call in the slot order.
            scope.startReplaceGroup(-903106918);
            scope.endReplaceGroup();
            Modifier andThen = this.$modifier.then(Modifier.Companion);
            StringResources_androidKt.stringResource(R.string.default_error_message, scope, 0);
            // A minimum size of 280 by 56 is applied after the caller's modifier chain.
            Modifier sized = TextFieldOps.defaultMinSize(andThen, 280.0f, 56.0f);
            TextFieldColors colors = this.$colors;
            long packedValue = TextFieldOps.cursorColor(colors);
            SolidColor cursorFill = TextFieldOps.solidColor(packedValue);
            String str = this.$message;
            boolean z = this.$enabled;
            boolean z2 = this.$outlined;
            VisualTransformation transform = this.$visualTransformation;
            MutableInteractionSource tracker = this.$interactionSource;
            ContentWrapper contentWrapper = new ContentWrapper(str, z, z2, transform, tracker, this.$trailingContent, this.$leadingContent, colors, this.$focusRequester);
            // The decoration lambda is remembered under a fixed key; contentWrapper supplies the
            // values captured for this pass.
            ComposableLambda decoration = ComposableLambdaKt.rememberComposableLambda(-1189274459, true, contentWrapper, scope, 54);
            // readOnly is false; onTextLayout takes its default (bit 12 of the default mask).
            BasicTextFieldKt.BasicTextField(str, this.$onClick, sized, z, false, this.$textStyle, this.$shape, this.$elevation, z2, this.$maxLines, this.$variant, transform, null, tracker, cursorFill, (Function3) decoration, scope, 0, 196608, 4096);

        } else {
            scope.skipToGroupEnd();
        }
        return Unit.INSTANCE;

    }
}
