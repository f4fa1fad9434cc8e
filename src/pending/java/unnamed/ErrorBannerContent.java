package unnamed;

import party.magicalgirl.share.R;

/**
 * Renders a text field from the captured parameters; invoke receives the composition scope and the
 * changed-flags integer.
 */
public final class ErrorBannerContent implements Operation {
    public final UnaryOperation $onClick;
    public final DisplayTransform $visualTransformation;
    public final FieldPalette $colors;
    public final KeyboardSettings $shape;
    public final int $maxLines;
    public final KeyboardHandlers $elevation;
    public final RestartableLambda $leadingContent;
    public final FocusRequestHandle $focusRequester;
    public final Meta $modifier;
    public final String $message;
    public final RestartableLambda $trailingContent;
    public final boolean $enabled;
    public final TextAppearance $textStyle;
    public final byte $variant;
    public final boolean $outlined;
    public final InteractionTracker $interactionSource;

    public ErrorBannerContent(Meta meta, FieldPalette palette, String str, UnaryOperation onClick, boolean z, TextAppearance textAppearance, KeyboardSettings keyboardSettings, KeyboardHandlers keyboardHandlers, boolean z2, int i, int i2, DisplayTransform transform, InteractionTracker tracker, RestartableLambda restartableLambda, RestartableLambda restartableLambda2, FocusRequestHandle focusHandle) {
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

    @Override // unnamed.Operation
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        int i = ((Number) obj2).intValue();
        // The body runs unless the low two bits of the flags equal 2; otherwise skipRest is called
        // instead.
        if (scope.shouldRun(i & 1, (i & 3) != 2)) {
            // This group is opened and closed with nothing in it, and it sits before every later
            // call in the slot order.
            scope.startGroup(-903106918);
            scope.endGroup(false);
            Meta andThen = this.$modifier.andThen(EmptyMeta.INSTANCE);
            JsonSupport.resolveString(R.string.default_error_message, scope);
            // A fixed 280 by 56 size is applied after the caller's modifier chain.
            Meta sized = Sizing.size(andThen, 280.0f, 56.0f);
            FieldPalette colors = this.$colors;
            long packedValue = colors.brushColor;
            SolidFill cursorFill = new SolidFill(packedValue);
            String str = this.$message;
            boolean z = this.$enabled;
            boolean z2 = this.$outlined;
            DisplayTransform transform = this.$visualTransformation;
            InteractionTracker tracker = this.$interactionSource;
            ContentWrapper contentWrapper = new ContentWrapper(str, z, z2, transform, tracker, this.$trailingContent, this.$leadingContent, colors, this.$focusRequester);
            // The decoration lambda is remembered under a fixed key; contentWrapper supplies the
            // values captured for this pass.
            RestartableLambda decoration = UiHelpers.rememberLambda(-1189274459, contentWrapper, scope);
            TextEntry.basicTextField(str, this.$onClick, sized, z, this.$textStyle, this.$shape, this.$elevation, z2, this.$maxLines, this.$variant, transform, null, tracker, cursorFill, decoration, scope, 0);
        } else {
            scope.skipRest();
        }
        return UnitValue.INSTANCE;
    }
}
