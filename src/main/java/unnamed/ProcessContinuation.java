/*
 * Continuation frame for SuspendOwner.process. On resume it stores the result, sets the top bit of
 * label, and calls process again with null, 0 and this frame. Its remaining fields are not touched
 * here.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public final SuspendOwner owner;
    public Object result;
    public int label;

    public SuspendOwner delegate;
    public String name;
    public int index;

    public String[] names;
    public Subscriber subscriber;

    public int count;
    public byte flags;

    public ProcessContinuation(SuspendOwner suspendOwner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }


    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.process(null, 0, this);
    }
}
