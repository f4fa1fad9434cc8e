package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;

public final class ow2 implements LifecycleEventObserver {
    public final Lifecycle.Event j;
    public final Ref.ObjectRef k;
    public final CoroutineScope l;
    public final Lifecycle.Event m;
    public final CancellableContinuation n;
    public final Mutex o;
    public final Function2 p;

    public ow2(Lifecycle.Event startEvent, Ref.ObjectRef jobRef, CoroutineScope scope, Lifecycle.Event stopEvent, CancellableContinuation continuation, Mutex lock, Function2 block) {
        this.j = startEvent;
        this.k = jobRef;
        this.l = scope;
        this.m = stopEvent;
        this.n = continuation;
        this.o = lock;
        this.p = block;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        Lifecycle.Event startEvent = this.j;
        Ref.ObjectRef jobRef = this.k;
        // A start event launches block with lock and keeps the result in jobRef; the early return
        // means one event never also takes the stop path.
        if (event == startEvent) {
            Function2 block = this.p;
            Mutex lock = this.o;
            Function2 work = new InnerBlock(lock, block, null, (byte) 6);
            jobRef.element = BuildersKt.launch(l, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, work);
            return;
        }
        // The stored job, if any, is cancelled and jobRef is cleared, so the next start event
        // stores a new job.
        if (event == m) {
            Job job = (Job) jobRef.element;
            if (job != null) {
                job.cancel(null);
            }
            jobRef.element = null;
        }
        // n receives Unit on destroy, also after the stop handling when the stop event is
        // ON_DESTROY.
        if (event == Lifecycle.Event.ON_DESTROY) {
            n.resumeWith(Unit.INSTANCE);

        }
    }
}
