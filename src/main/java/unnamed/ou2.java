package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public class ou2 extends ViewGroup.MarginLayoutParams {
    public RecyclerView.ViewHolder a;

    public final Rect b = new Rect();
    public boolean c = true;
    public boolean d = false;

    public ou2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ou2(int width, int height) {
        super(width, height);
    }

    public ou2(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public ou2(ViewGroup.LayoutParams source) {
        super(source);
    }

    /**
     * The cast selects the plain LayoutParams constructor, which copies only width and height, so
     * the fields declared here keep their initial values.
     */
    public ou2(ou2 source) {
        super((ViewGroup.LayoutParams) source);
    }
}
