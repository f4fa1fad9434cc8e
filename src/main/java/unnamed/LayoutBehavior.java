/*
 * Contract for a node that lays out one child. measure gets the child and packed constraints and
 * returns its MeasureResult. The four intrinsic queries answer a width for a given height, or a
 * height for a given width.
 */
package unnamed;

import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

/**
 * A node that measures and places its child (IntrinsicSizeModifier); constraints are packed longs.
 */
public interface LayoutBehavior {
    MeasureResult measure(MeasureScope context, MeasurableItem measurable, long constraints);

    int minIntrinsicWidth(IntrinsicMeasureScope context, MeasurableItem measurable, int height);

    int maxIntrinsicWidth(IntrinsicMeasureScope context, MeasurableItem measurable, int height);

    int minIntrinsicHeight(IntrinsicMeasureScope context, MeasurableItem measurable, int width);

    int maxIntrinsicHeight(IntrinsicMeasureScope context, MeasurableItem measurable, int width);
}
