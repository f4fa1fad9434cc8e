package unnamed;

import androidx.compose.ui.layout.Placeable;

/**
 * A child a LayoutBehavior measures: its intrinsic sizes, and measure under packed constraints.
 */
public interface MeasurableItem {
    int minWidth(int height);

    int maxWidth(int height);

    int minHeight(int width);

    int maxHeight(int width);

    Placeable measure(long constraints);
}
