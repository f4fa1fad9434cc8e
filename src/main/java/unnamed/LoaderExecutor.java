package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** Media3's ReleasableExecutor: runs a loader's work; release() hands the service to its policy. */
public final class LoaderExecutor implements Executor {
    public final ExecutorService service;
    public final LoaderPolicy policy;

    public LoaderExecutor(ExecutorService service, LoaderPolicy policy) {
        this.service = service;
        this.policy = policy;
    }

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }

    public void release() {
        policy.accept(service);
    }
}
