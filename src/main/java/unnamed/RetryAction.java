package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** "Try again" on the list's error item: kind 19 runs the retry (reloads the listing). */
public final class RetryAction implements Function0 {
    public final Function0 onRetry;
    public final byte kind;

    public RetryAction(Function0 onRetry, byte kind) {
        this.onRetry = onRetry;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        onRetry.invoke();
        return Unit.INSTANCE;
    }
}
