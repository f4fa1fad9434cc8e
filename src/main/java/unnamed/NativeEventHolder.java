package unnamed;

import android.view.MotionEvent;

/** The platform MotionEvent behind a pointer event, and whether a parent may intercept it. */
public final class NativeEventHolder {
    public MotionEvent motionEvent;
    public boolean interceptAllowed;
}
