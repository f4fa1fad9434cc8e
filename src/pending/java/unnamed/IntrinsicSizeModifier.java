package unnamed;

/**
 * Sets the child's width to its min or max intrinsic width; heights pass through unchanged.
 */
public final class IntrinsicSizeModifier extends BaseResult implements LayoutBehavior {
    public IntrinsicMode intrinsicSize;
    public boolean enforceConstraints;

    @Override // unnamed.LayoutBehavior
    public final int maxIntrinsicHeight(IntrinsicContext context, MeasurableItem measurable, int i) {
        return measurable.maxHeight(i);
    }

    @Override // unnamed.LayoutBehavior
    public final int maxIntrinsicWidth(IntrinsicContext context, MeasurableItem measurable, int i) {
        // Min and max intrinsic width report the same chosen measure, so the width looks fixed to
        // the parent.
        if (this.intrinsicSize == IntrinsicMode.Min) {
            return measurable.minWidth(i);
        }
        return measurable.maxWidth(i);
    }

    @Override // unnamed.LayoutBehavior
    public final MeasureOutcome measure(MeasureContext context, MeasurableItem measurable, long j) {
        int width;
        if (this.intrinsicSize == IntrinsicMode.Min) {
            // The intrinsic width is queried against the incoming maximum height.
            width = measurable.minWidth(ConstraintsOps.maxHeight(j));
        } else {
            width = measurable.maxWidth(ConstraintsOps.maxHeight(j));
        }
        // A negative intrinsic width is clamped to 0.
        if (width < 0) {
            width = 0;
        }
        if (width < 0) {
            Requirements.fail("width must be >= 0");
        }
        // The width is exact and the height is unbounded, from 0 to Integer.MAX_VALUE.
        long fixed = ConstraintsFactory.make(width, width, 0, Integer.MAX_VALUE);
        // With enforceConstraints set, the fixed width is clamped into the incoming constraints;
        // without it, the child may exceed them.
        MeasuredItem measured = measurable.measure(this.enforceConstraints ? ConstraintsFactory.constrain(j, fixed) : fixed);
        return context.layout(measured.width, measured.height, BlankMap.INSTANCE, new PlacementLambda(measured, (byte) 6));
    }

    @Override // unnamed.LayoutBehavior
    public final int minIntrinsicHeight(IntrinsicContext context, MeasurableItem measurable, int i) {
        return measurable.minHeight(i);
    }

    @Override // unnamed.LayoutBehavior
    public final int minIntrinsicWidth(IntrinsicContext context, MeasurableItem measurable, int i) {
        if (this.intrinsicSize == IntrinsicMode.Min) {
            return measurable.minWidth(i);
        }
        return measurable.maxWidth(i);
    }
}
