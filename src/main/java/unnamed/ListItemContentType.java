package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

/** The content type of a list item by index (kinds 0-3): none, as items(list) gives by default. */
public final class ListItemContentType implements Function1 {
    public final List items;
    public final byte kind;

    public ListItemContentType(List items, byte kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        items.get((Integer) index);
        return null;
    }
}
