package unnamed;

/**
 * Callback whose behaviour is picked by kind. 0 forwards an Offset position with Anchor.DEFAULT.
 * Every other kind forwards a Consume change.
 */
public final class DispatchFunction implements OneArgFunction {
    public final Emitter target;

    public final byte kind;

    public DispatchFunction(Emitter target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Emitter target = this.target;
        switch (kind) {
            case 0:
                Offset offset = (Offset) arg;
                long position = offset.value;
                target.emit(position, Anchor.DEFAULT);
                return unit;
            case 1:
                Consume consume = (Consume) arg;
                // toChannel reads the change before consume() is called on it, so keep this order.
                target.emitDelta(Channels.toChannel(consume, false));
                consume.consume();
                return unit;
            default:
                Consume change = (Consume) arg;
                target.emitDelta(Channels.toChannel(change, false));
                change.consume();
                return unit;
        }
    }
}
