package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.functions.Function0;

/**
 * A view group that hosts a platform view (k) in the layout tree; o resets the view for reuse.
 */
public abstract class o34 extends ViewGroup {
    public View k;
    public Function0 o;

    public o34(Context context) {
        super(context);
    }
}
