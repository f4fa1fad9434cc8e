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

/**
 * The lifecycle observer of androidx.lifecycle's repeatOnLifecycle: it launches block on
 * startWorkEvent, cancels it on cancelWorkEvent and resumes cont on ON_DESTROY.
 */
public final class RepeatOnLifecycleObserver implements LifecycleEventObserver {
    public final Lifecycle.Event startWorkEvent;
    public final Ref.ObjectRef launchedJob;
    public final CoroutineScope scope;
    public final Lifecycle.Event cancelWorkEvent;
    public final CancellableContinuation cont;
    public final Mutex mutex;
    public final Function2 block;

    public RepeatOnLifecycleObserver(Lifecycle.Event startWorkEvent, Ref.ObjectRef launchedJob, CoroutineScope scope, Lifecycle.Event cancelWorkEvent, CancellableContinuation cont, Mutex mutex, Function2 block) {
        this.startWorkEvent = startWorkEvent;
        this.launchedJob = launchedJob;
        this.scope = scope;
        this.cancelWorkEvent = cancelWorkEvent;
        this.cont = cont;
        this.mutex = mutex;
        this.block = block;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // A start event launches block with mutex and keeps the job in launchedJob; the early return
        // means one event never also takes the cancel path.
        if (event == startWorkEvent) {
            Function2 work = new InnerBlock(mutex, block, null, (byte) 6);
            launchedJob.element = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, work);
            return;
        }
        // The stored job, if any, is cancelled and launchedJob is cleared, so the next start event
        // stores a new job.
        if (event == cancelWorkEvent) {
            Job job = (Job) launchedJob.element;
            if (job != null) {
                job.cancel(null);
            }
            launchedJob.element = null;
        }
        // cont receives Unit on destroy, also after the cancel handling when the cancel event is
        // ON_DESTROY.
        if (event == Lifecycle.Event.ON_DESTROY) {
            cont.resumeWith(Unit.INSTANCE);
        }
    }
}
