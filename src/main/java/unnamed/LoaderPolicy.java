package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

/** What releasing a loader's executor does: kind 11 shuts the service down. */
public final class LoaderPolicy implements Consumer<ExecutorService> {
    public final byte kind;

    public LoaderPolicy(byte kind) {
        this.kind = kind;
    }

    @Override
    public void accept(ExecutorService service) {
        service.shutdown();
    }
}
