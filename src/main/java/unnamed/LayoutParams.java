package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.LayoutParams: the child's view holder, its item decoration insets, and whether
 * those insets or a pending invalidate are outstanding.
 */
public class LayoutParams extends ViewGroup.MarginLayoutParams {
    public RecyclerView.ViewHolder mViewHolder;

    public final Rect mDecorInsets = new Rect();
    public boolean mInsetsDirty = true;
    public boolean mPendingInvalidate = false;

    public LayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutParams(int width, int height) {
        super(width, height);
    }

    public LayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public LayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    /**
     * The cast selects the plain ViewGroup.LayoutParams constructor, which copies only width and
     * height, so the fields declared here keep their initial values.
     */
    public LayoutParams(LayoutParams source) {
        super((ViewGroup.LayoutParams) source);
    }
}
