package unnamed;

/** Ties ComponentHolder kind 23 to the task that completes its job; run() runs the task. */
public final class TaskBinding implements Runnable {
    public final ComponentHolder holder;
    public final CompletionTask task;
    public final byte kind;

    public TaskBinding(ComponentHolder holder, CompletionTask task, byte kind) {
        this.holder = holder;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.invoke();
    }
}
