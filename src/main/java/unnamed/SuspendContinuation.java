package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public xw savedReceiver;
    public int[] savedValues;
    public Object result;
    public int label;
    public final xw machine;

    public SuspendContinuation(xw machine, Continuation completion) {
        super(completion);
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // result and the top bit of label are set before machine.a runs, so both are visible to it
        // on re-entry.
        this.result = result;
        label |= 0x80000000;
        return machine.a(null, this);
    }
}
