/*
 * Layout modifier node that gives its child a fixed width equal to the child's own minimum or
 * maximum intrinsic width, chosen by intrinsicSize, while the height stays free. Both
 * intrinsic-width queries apply that same choice, so a parent asking either one gets the rule
 * measure uses. Intrinsic heights pass straight to the child.
 */
package unnamed;

import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.InlineClassHelperKt;
import java.util.Collections;

public final class IntrinsicSizeModifier extends Modifier.Node implements LayoutBehavior {
    public IntrinsicSize intrinsicSize;
    public boolean enforceConstraints;

    @Override // unnamed.LayoutBehavior
    public final int maxIntrinsicHeight(IntrinsicMeasureScope context, MeasurableItem measurable, int width) {
        return measurable.maxHeight(width);
    }

    @Override // unnamed.LayoutBehavior
    public final int maxIntrinsicWidth(IntrinsicMeasureScope context, MeasurableItem measurable, int height) {
        if (this.intrinsicSize == IntrinsicSize.Min) {
            return measurable.minWidth(height);
        }
        return measurable.maxWidth(height);
    }

    @Override // unnamed.LayoutBehavior
    public final MeasureResult measure(MeasureScope context, MeasurableItem measurable, long constraints) {
        int width;
        if (this.intrinsicSize == IntrinsicSize.Min) {
            // The intrinsic width is asked for at the incoming maximum height.
            width = measurable.minWidth(ConstraintsOps.maxHeight(constraints));
        } else {
            width = measurable.maxWidth(ConstraintsOps.maxHeight(constraints));
        }
        // A negative intrinsic width is clamped to 0.
        if (width < 0) {
            width = 0;
        }
        if (width < 0) {
            InlineClassHelperKt.throwIllegalArgumentException("width must be >= 0");
        }
        // Fixed width, free height: an intrinsic width of 120 gives width 120 to 120 and height 0
        // to unbounded.
        long fixed = ConstraintsKt.Constraints(width, width, 0, Integer.MAX_VALUE);
        // The incoming constraints shape what the child receives only when enforceConstraints is
        // set; otherwise the fixed width applies as is.
        Placeable measured = measurable.measure(this.enforceConstraints ? ConstraintsFactory.constrain(constraints, fixed) : fixed);
        // This node takes the child's measured size and defines no alignment lines.
        return context.layout(measured.getWidth(), measured.getHeight(), Collections.EMPTY_MAP, new PlacementLambda(measured, (byte) 6));
    }

    @Override // unnamed.LayoutBehavior
    public final int minIntrinsicHeight(IntrinsicMeasureScope context, MeasurableItem measurable, int width) {
        return measurable.minHeight(width);
    }

    @Override // unnamed.LayoutBehavior
    public final int minIntrinsicWidth(IntrinsicMeasureScope context, MeasurableItem measurable, int height) {
        if (this.intrinsicSize == IntrinsicSize.Min) {

            return measurable.minWidth(height);
        }
        return measurable.maxWidth(height);
    }
}
