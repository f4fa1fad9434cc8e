/*
 * Arranges children along a vertical axis by writing each child's top offset into outPositions,
 * packed with no gaps.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.Density;

/**
 * Compose foundation's Arrangement.Bottom (kind 0) and Arrangement.Top (any other kind) in one class.
 */
public final class VerticalArrangement implements Arrangement.Vertical {
    public final byte kind;

    public VerticalArrangement() {
        // kind is final and set only here, so every instance takes the default branches: Top
        // placement and the Top name.
        kind = 1;
    }

    @Override // Arrangement.Vertical
    public final void arrange(Density density, int totalSize, int[] sizes, int[] outPositions) {

        int index = 0;
        switch (this.kind) {
            case 0: {
                int total = 0;
                for (int size : sizes) {
                    total += size;
                }
                int length = sizes.length;
                int position = totalSize - total;
                int outIndex = 0;
                while (index < length) {
                    int size = sizes[index];
                    outPositions[outIndex] = position;
                    position += size;
                    index++;
                    outIndex++;
                }
                return;
            }
            default: {
                int length = sizes.length;
                int outIndex = 0;
                // Top: each child starts where the previous one ends, and totalSize is not read,
                // so sizes 10, 20 and 30 give 0, 10 and 30. outPositions must be at least as long
                // as sizes.
                int position = 0;
                while (index < length) {
                    int size = sizes[index];
                    outPositions[outIndex] = position;
                    position += size;
                    index++;
                    outIndex++;
                }
                return;
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "Arrangement#Bottom";
            default:
                return "Arrangement#Top";
        }
    }
}
