package unnamed;

import androidx.compose.animation.core.FloatAnimationSpec;

/** The float spec that animates each vector component. */
public interface SpecList {
    FloatAnimationSpec get(int index);
}
