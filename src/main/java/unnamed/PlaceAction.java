package unnamed;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Placement of a child measured with padding taken off one axis: kind 1 moves it left by the
 * padding, kind 0 moves it up.
 */
public final class PlaceAction implements Function1 {
    public final Placeable placeable;
    public final int padding;
    public final byte kind;

    public PlaceAction(Placeable placeable, int padding, byte kind) {
        this.placeable = placeable;
        this.padding = padding;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        Placeable.PlacementScope placement = (Placeable.PlacementScope) scope;
        if (kind == 1) {
            placement.place(placeable, -padding, 0, 0f);
        } else {
            placement.place(placeable, 0, -padding, 0f);
        }
        return Unit.INSTANCE;
    }
}
