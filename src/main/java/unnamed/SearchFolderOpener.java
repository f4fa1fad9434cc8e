package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Opens a folder from the search results (kind 17): the search is cleared, then the folder opens. */
public final class SearchFolderOpener implements Function1 {
    public final Function1 onOpen;
    public final MutableState query;
    public final byte kind;

    public SearchFolderOpener(Function1 onOpen, MutableState query, byte kind) {
        this.onOpen = onOpen;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object folder) {
        query.setValue("");
        onOpen.invoke(folder);
        return Unit.INSTANCE;
    }
}
