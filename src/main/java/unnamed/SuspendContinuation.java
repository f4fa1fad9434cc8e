package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public SuspendMachine savedReceiver;
    public int[] savedValues;
    public Object result;
    public int label;
    public final SuspendMachine machine;

    public SuspendContinuation(SuspendMachine machine, Continuation completion) {
        super(completion);
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // result and the top bit of label are set before machine.run runs, so both are visible to it
        // on re-entry.
        this.result = result;
        label |= Integer.MIN_VALUE;
        return machine.run(null, this);
    }
}
