package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Picks a search result for its action sheet: kind 15 a folder, kind 16 a file, each stored in
 * its own state.
 */
public final class SearchResultPicker implements Function1 {
    public final MutableState target;
    public final byte kind;

    public SearchResultPicker(MutableState target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        target.setValue(item);
        return Unit.INSTANCE;
    }
}
