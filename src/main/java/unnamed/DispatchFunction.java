package unnamed;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback whose behaviour is picked by kind. 0 forwards an Offset position with Anchor.DEFAULT.
 * Every other kind forwards a PointerInputChange.
 */
public final class DispatchFunction implements Function1 {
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
                long position = offset.getPackedValue();
                target.emit(position, Anchor.DEFAULT);
                return unit;
            case 1:
                PointerInputChange pointerChange = (PointerInputChange) arg;
                // positionChange reads the change before consume() is called on it, so keep this order.
                target.emitDelta(PointerEventKt.positionChange(pointerChange));
                pointerChange.consume();
                return unit;
            default:
                PointerInputChange change = (PointerInputChange) arg;
                target.emitDelta(PointerEventKt.positionChange(change));

                change.consume();
                return unit;
        }
    }
}
