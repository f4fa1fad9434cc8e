/*
 * Holds static layout defaults: a fixed padding set and two heights, 58 and 40.
 */
package unnamed;

import androidx.compose.ui.unit.InlineClassHelperKt;

public abstract class LayoutDefaults {

    public static final PaddingInsets defaultPadding;
    public static final float largeHeight;
    public static final float smallHeight;

    static {
        new PaddingInsets(Dimens.horizontalPadding, 8.0F, Dimens.verticalPadding, 8.0F);
        // Class initialization fails when Dimens.verticalPadding is negative, so the fields below
        // are never assigned in that case.
        if (!(Dimens.verticalPadding >= 0.0F)) {
            InlineClassHelperKt.throwIllegalArgumentException("Padding must be non-negative");

        }
        defaultPadding = new PaddingInsets(12.0F, 8.0F, 12.0F, 8.0F);
        largeHeight = 58.0F;
        smallHeight = 40.0F;
    }
}
