package unnamed;

import java.util.List;

import androidx.compose.ui.input.pointer.PointerInputChange;

/** One pointer event: its changes and the platform event behind them. */
public final class PointerEventData {
    public List<PointerInputChange> changes;
    public NativeEventHolder nativeEvent;
}
