package unnamed;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** A constraint tracker bound to the application context: 0 charging, 1 battery not low, 2 storage not low. */
public final class ContextBinding {
    public final Context context;
    public final TaskExecutor executor;
    public final byte kind;

    public ContextBinding(Context context, TaskExecutor executor, byte kind) {
        this.context = context;
        this.executor = executor;
        this.kind = kind;
    }
}
