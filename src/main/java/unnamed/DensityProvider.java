package unnamed;

import androidx.compose.ui.unit.Density;

/**
 * A Density that converts between packed sp values and floats (DensityWithConverter).
 */
public interface DensityProvider extends Density {
    long toSp(float value);

    float toDp(long sp);
}
