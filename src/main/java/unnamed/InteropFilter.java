package unnamed;

import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;

/** Hands pointer input to a view's touch handler; the view may forbid intercepting. */
public final class InteropFilter {
    public boolean disallowIntercept;
    public Function1<MotionEvent, Boolean> onTouchEvent;
}
