package unnamed;

public final class ContinuationState2 implements Resumable {
    public TaskHandle context;
    public Resumable completion;
    public Object result;

    @Override
    public final TaskContext currentContext() {
        return EmptyContext.instance;
    }

    /**
     * Drops the completion reference and keeps the result for later reading.
     */
    @Override
    public final void resume(Object result) {
        this.completion = null;
        this.result = result;
    }
}
