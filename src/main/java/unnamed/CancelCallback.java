/*
 * Wraps an InteropFilter as a Kotlin function of MotionEvent, forwarding each event it receives.
 */
package unnamed;

import android.view.MotionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands the cancel MotionEvent to the filter's view. */
public final class CancelCallback implements Function1<MotionEvent, Unit> {
    private final InteropFilter filter;

    public CancelCallback(InteropFilter filter, byte kind) {
        this.filter = filter;
    }

    @Override
    public Unit invoke(MotionEvent event) {
        // onTouchEvent is itself a function; its result is discarded and Unit is returned.
        filter.onTouchEvent.invoke(event);
        return Unit.INSTANCE;
    }
}
