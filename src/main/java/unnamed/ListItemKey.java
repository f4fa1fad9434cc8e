package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

/** The key of a list item by index (kinds 5-8, one per list): the selector applied to the item. */
public final class ListItemKey implements Function1 {
    public final Function1 selector;
    public final List items;
    public final byte kind;

    public ListItemKey(Function1 selector, List items, byte kind) {
        this.selector = selector;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        return selector.invoke(items.get((Integer) index));
    }
}
