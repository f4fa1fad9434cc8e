/*
 * Semantics block for a text selection handle. On each invocation it reads the current packed
 * position from the provider and stores a HandleInfo under SelectionKeys.handle, picking the start
 * or end handle and the left or right anchor from two flags fixed at construction.
 */
package unnamed;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionHandleDrag implements Function1 {
    public final PositionProvider positionProvider;
    public final boolean isLeftSide;
    public final boolean isStartHandle;

    /**
     * Arguments come as isStartHandle then isLeftSide, the reverse of the field declaration order.
     */
    public SelectionHandleDrag(PositionProvider positionProvider, boolean isStartHandle, boolean isLeftSide) {
        this.positionProvider = positionProvider;
        this.isStartHandle = isStartHandle;
        this.isLeftSide = isLeftSide;
    }

    @Override
    public final Object invoke(Object receiver) {
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) receiver;
        long position = this.positionProvider.position();
        // The last flag is false when the packed position is the unspecified (NaN) marker
        semantics.set(SelectionKeys.handle,
                new HandleInfo(isStartHandle ? Handle.SelectionStart : Handle.SelectionEnd, position, isLeftSide ? SelectionHandleAnchor.Left : SelectionHandleAnchor.Right,
                (0x7fffffff7fffffffL & position) != 9205357640488583168L));
        return Unit.INSTANCE;

    }
}
