/*
 * Adapts a CompletableJob to a no-argument function: whichever kind is set, invoke completes the
 * owning job and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CompletableJob;

public final class CompletionTask implements Function0 {
    public final CompletableJob owner;

    /**
     * Selects the branch in invoke; every value currently leads to the same completion.
     */
    public final byte kind;

    public CompletionTask(CompletableJob owner, byte kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        CompletableJob job = this.owner;

        switch (kind) {
        case 0: 
            job.complete();
            return unit;
        default: 
            job.complete();
            return unit;
        }
    }
}
