package unnamed;

import android.view.View;

/** RecyclerView.ViewHolder as the child helper sees it. Flag 0x80 means ignored, 0x100 temporarily detached. */
public class ItemHolder {
    public final View itemView;
    public int flags;
    public int pendingImportance = -1;
    public int importanceBeforeHidden;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public boolean isTmpDetached() {
        return (flags & 0x100) != 0;
    }

    public boolean shouldIgnore() {
        return (flags & 0x80) != 0;
    }

    public void addFlags(int flags) {
        this.flags |= flags;
    }
}
