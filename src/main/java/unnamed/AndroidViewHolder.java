package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.functions.Function0;

/**
 * A view group that hosts a platform view in the layout tree; reset resets the view for reuse.
 */
public abstract class AndroidViewHolder extends ViewGroup {
    public View view;
    public Function0 reset;

    public AndroidViewHolder(Context context) {
        super(context);
    }
}
