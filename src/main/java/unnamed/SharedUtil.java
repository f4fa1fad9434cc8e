package unnamed;

import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;

/** Pointer-event helpers. */
public final class SharedUtil {
    private SharedUtil() {
    }

    /** Hands block a copy of the event's MotionEvent moved by the packed offset, as a cancel when cancel is set. */
    public static void toMotionEvent(PointerEventData event, long offset, Function1 block, boolean cancel) {
        MotionEvent motionEvent = MotionEvent.obtain(event.nativeEvent.motionEvent);
        if (cancel) {
            motionEvent.setAction(MotionEvent.ACTION_CANCEL);
        }
        motionEvent.offsetLocation(-Float.intBitsToFloat((int) (offset >>> 32)), -Float.intBitsToFloat((int) offset));
        block.invoke(motionEvent);
        motionEvent.recycle();
    }
}
