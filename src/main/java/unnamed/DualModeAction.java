/*
 * A two-argument Kotlin function whose branch is fixed by kind at construction: the no-argument
 * constructor gives kind 1 and the int constructor kind 0. Either branch returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DualModeAction implements Function2 {

    public final byte kind;

    public DualModeAction() {
        kind = 1;
    }
    public DualModeAction(int kind) {
        this.kind = 0;

    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        // Kind 0 renders the uploads list; any other kind passes first to the shared config.
        switch (kind) {
            case 0:
                // Kind 0 needs first to be a Composer and second a non-null Integer, or the cast
                // or unboxing throws.
                Composer composer = (Composer) first;
                Integer changed = (Integer) second;
                changed.intValue();
                ShareUiUtils.UploadsList(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;

            default:
                EntryKeySelector config = ConfigHolder.config;
                config.accept(first);
                return unit;
        }
    }
}
