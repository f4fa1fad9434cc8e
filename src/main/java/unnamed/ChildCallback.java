package unnamed;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView's ChildHelper.Callback: what the child helper (ComponentHolder kind 12) asks of the
 * RecyclerView that hosts it, which implements it.
 */
public abstract class ChildCallback {
    public final RecyclerView recyclerView;
    /** Holders whose accessibility importance is applied once layout is done. */
    public final List<ItemHolder> pendingImportanceChanges = new ArrayList<>();

    protected ChildCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public abstract ItemHolder getChildViewHolder(View view);

    public abstract void dispatchChildAttached(View view);

    public abstract void attachViewToParent(View view, int index, ViewGroup.LayoutParams params);

    public abstract void detachViewFromParent(int index);
}
