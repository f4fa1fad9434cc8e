/*
 * Reruns a RestartableLambda's invokeWithTransition when its scope recomposes. The segment,
 * transition, slideDirection and flags are captured when the lambda is set up, and the composer is
 * the one handed in.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Reruns a RestartableLambda's three-argument invoke with the same arguments when its scope
 * recomposes.
 */
public final class FiveArgRestart implements Function2 {
    public final RestartableLambda lambda;
    public final Object segment;
    public final Object transition;
    public final Object slideDirection;
    public final int changed;

    public FiveArgRestart(RestartableLambda lambda, Object segment, Object transition, Object slideDirection, int changed) {
        this.lambda = lambda;
        this.segment = segment;
        this.transition = transition;
        this.slideDirection = slideDirection;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The flags go through updateChangedFlags with bit 0 set afterwards. The Integer argument
        // is ignored.
        lambda.invokeWithTransition(segment, transition, slideDirection, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
        return Unit.INSTANCE;
    }
}
