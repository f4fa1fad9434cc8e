/*
 * Value object implementing DensityProvider in which toSp and toDp form a pair: toSp packs the
 * converter's result with the unit tag that toDp requires before it converts back. equals,
 * hashCode and toString all cover density, fontScale and converter.
 */
package unnamed;

import androidx.compose.ui.unit.InlineClassHelperKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.fontscaling.FontScaleConverter;

/**
 * Density and fontScale are stored as given; sp conversion is delegated to converter.
 * A copy of Compose ui-unit's DensityWithConverter.
 */
public final class DensityWithConverter implements DensityProvider {

    public final float density;

    public final float fontScale;

    public final FontScaleConverter converter;

    public DensityWithConverter(float density, float fontScale, FontScaleConverter converter) {
        this.density = density;
        this.fontScale = fontScale;
        this.converter = converter;
    }

    @Override // unnamed.DensityProvider
    public final float getDensity() {
        return this.density;
    }

    @Override // unnamed.DensityProvider
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override // unnamed.DensityProvider
    public final long toSp(float dp) {
        // Tags the converted value with the same unit that toDp accepts as Sp.
        return TextUnitKt.pack(4294967296L, this.converter.convertDpToSp(dp));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DensityWithConverter)) {
            return false;
        }
        DensityWithConverter densityWithConverter = (DensityWithConverter) other;
        // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, which keeps equals
        // consistent with Float.hashCode.
        return Float.compare(getDensity(), densityWithConverter.getDensity()) == 0 && Float.compare(getFontScale(), densityWithConverter.getFontScale()) == 0 && this.converter.equals(densityWithConverter.converter);
    }

    @Override
    public final int hashCode() {
        // Folds density, then fontScale, then converter with the usual 31 multiplier, over the
        // same three fields that equals compares.
        return this.converter.hashCode() + (Float.hashCode(getDensity()) * 31 + Float.hashCode(getFontScale())) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("DensityWithConverter(density=").append(this.density).append(", fontScale=").append(this.fontScale).append(", converter=").append(this.converter).append(")")
                .toString();
    }

    @Override // unnamed.DensityProvider
    public final float toDp(long sp) {
        // Any unit tag other than the one toSp writes is rejected.
        if (TextUnits.typeOf(sp) == 4294967296L) {
            return this.converter.convertSpToDp(TextUnits.valueOf(sp));
        }
        // The call throws IllegalStateException, so the return below only completes the method.
        InlineClassHelperKt.throwIllegalStateException("Only Sp can convert to Px");

        return 0.0f;
    }
}
