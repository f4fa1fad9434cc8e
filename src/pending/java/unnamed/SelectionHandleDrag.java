package unnamed;

/**
 * Semantics callback that tags a selection handle with its kind, position and side.
 */
public final class SelectionHandleDrag implements Callback {
    public final PositionProvider anchor;
    public final boolean isLeftSide;
    public final boolean isStartHandle;

    /**
     * isStartHandle comes before isLeftSide here, the reverse of the field order.
     */
    public SelectionHandleDrag(PositionProvider anchor, boolean isStartHandle, boolean isLeftSide) {
        this.anchor = anchor;
        this.isStartHandle = isStartHandle;
        this.isLeftSide = isLeftSide;
    }

    @Override
    public final Object invoke(Object receiver) {
        SemanticsReceiver semantics = (SemanticsReceiver) receiver;
        // Read on each invoke, not captured at construction.
        long anchorPosition = this.anchor.position();
        // The last flag is false when the packed position is the unspecified (NaN) marker
        semantics.set(SelectionKeys.handle,
                new HandleInfo(isStartHandle ? HandleKind.SelectionStart : HandleKind.SelectionEnd, anchorPosition, isLeftSide ? HandleAnchor.Left : HandleAnchor.Right,
                (0x7fffffff7fffffffL & anchorPosition) != 9205357640488583168L));
        return UnitValue.instance;
    }
}
