package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A sort entry of the browse menu (kind 3): picking the current order turns its direction round,
 * another order starts ascending; the menu then closes.
 */
public final class FolderAction implements Function0 {
    public final FileItem owner;
    public final SortOption option;
    public final State sort;
    public final State ascending;
    public final byte kind;

    public FolderAction(FileItem owner, SortOption option, State sort, State ascending, byte kind) {
        this.owner = owner;
        this.option = option;
        this.sort = sort;
        this.ascending = ascending;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (sort.getValue() == option) {
            ((MutableState) ascending).setValue(!((Boolean) ascending.getValue()));
        } else {
            ((MutableState) sort).setValue(option);
            ((MutableState) ascending).setValue(Boolean.TRUE);
        }
        owner.getMenuOpen().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
