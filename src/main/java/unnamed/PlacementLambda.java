/*
 * Places the one measured child at offset zero, z-index zero, when given a placement scope.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Places the measured child at the origin (IntrinsicSizeModifier's layout).
 */
public final class PlacementLambda implements Function1 {
    public final Placeable placeable;
    public final byte kind;

    public PlacementLambda(Placeable placeable, byte kind) {
        this.placeable = placeable;
        this.kind = kind;
    }

    /**
     * placeRelative mirrors x in right-to-left layouts, so zero still means the start edge.
     */
    @Override
    public Object invoke(Object scope) {
        ((Placeable.PlacementScope) scope).placeRelative(placeable, 0, 0, 0f);
        return Unit.INSTANCE;
    }
}
