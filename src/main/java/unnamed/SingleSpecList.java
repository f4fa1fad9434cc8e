/*
 * Serves one FloatAnimationSpec for every component index without checking the index, so get(0)
 * and get(99) return the same spec.
 */
package unnamed;

import androidx.compose.animation.core.FloatAnimationSpec;

/** One float spec for every component. */
public final class SingleSpecList implements SpecList {
    private final FloatAnimationSpec spec;

    public SingleSpecList(FloatAnimationSpec spec) {
        this.spec = spec;
    }

    @Override
    public FloatAnimationSpec get(int index) {
        return spec;
    }
}
