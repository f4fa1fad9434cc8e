package unnamed;

/**
 * Density and fontScale are stored as given; sp conversion is delegated to converter.
 */
public final class DensityWithConverter implements DensityProvider {

    public final float density;

    public final float fontScale;

    public final ScaleConverter converter;

    public DensityWithConverter(float f, float f2, ScaleConverter converter) {
        this.density = f;
        this.fontScale = f2;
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
    public final long toSp(float pxToSp) {
        // Tags the converted value with the same unit that toPx accepts as Sp.
        return Support.packUnit(this.converter.dpToSp(pxToSp), 4294967296L);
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
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        return Float.compare(getDensity(), densityWithConverter.getDensity()) == 0 && Float.compare(getFontScale(), densityWithConverter.getFontScale()) == 0 && this.converter.equals(densityWithConverter.converter);
    }

    @Override
    public final int hashCode() {
        // Mixes the same three values that equals compares, so equal instances hash alike.
        return this.converter.hashCode() + Outlines.hashFloat(getFontScale(), Float.hashCode(getDensity()) * 31, 31);
    }

    @Override
    public final String toString() {
        return Outlines.startBuilder("DensityWithConverter(density=", this.density, ", fontScale=", this.fontScale, ", converter=").append(this.converter).append(")")
                .toString();
    }

    @Override // unnamed.DensityProvider
    public final float toPx(long sp) {
        // Only Sp-tagged values convert; any other unit goes to illegalState.
        if (UnitTypes.isSame(TextUnits.typeOf(sp), 4294967296L)) {
            return this.converter.spToDp(TextUnits.valueOf(sp));
        }
        SharedOps.illegalState("Only Sp can convert to Px");
        // Reached only if illegalState returns without throwing.
        return 0.0f;
    }
}
