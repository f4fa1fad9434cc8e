package unnamed;

import android.view.MotionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Forwards a MotionEvent to the filter's view; a down event decides whether the gesture goes there. */
public final class DispatchCallback implements Function1<MotionEvent, Unit> {
    private final MultiSlotHolder holder;
    private final InteropFilter filter;

    public DispatchCallback(MultiSlotHolder holder, InteropFilter filter, byte kind) {
        this.holder = holder;
        this.filter = filter;
    }

    @Override
    public Unit invoke(MotionEvent event) {
        boolean handled = filter.onTouchEvent.invoke(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            holder.secondaryRef = handled ? DispatchState.Dispatching : DispatchState.NotDispatching;
        }
        return Unit.INSTANCE;
    }
}
