package unnamed;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;

/**
 * What a selection handle is tagged with in semantics: which handle, its position (packed
 * offset), the side it points to and whether its position is specified.
 */
public final class HandleInfo {
    public final Handle handle;
    public final long position;
    public final SelectionHandleAnchor anchor;
    public final boolean visible;

    public HandleInfo(Handle handle, long position, SelectionHandleAnchor anchor, boolean visible) {
        this.handle = handle;
        this.position = position;
        this.anchor = anchor;
        this.visible = visible;
    }
}
