package unnamed;

import android.os.Handler;
import java.util.concurrent.Executor;

/** Runs commands on a handler: kind 0 on an android Handler, kind 1 on a HandlerWrapper. */
public final class HandlerExecutor implements Executor {
    public final Object handler;
    public final byte kind;

    public HandlerExecutor(Object handler, byte kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        if (kind == 0) {
            ((Handler) handler).post(command);
        } else {
            ((HandlerWrapper) handler).post(command);
        }
    }
}
