package unnamed;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/** Compose's CanvasDrawScope as its draw context sees it: what it draws on and with. */
public final class CanvasScope {
    public final Params params = new Params();

    public static final class Params {
        public Canvas canvas;
        public Density density;
        public LayoutDirection direction;
        public long size;
    }
}
