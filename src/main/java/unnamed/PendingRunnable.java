/*
 * Delivers its stored event to the lifecycle registry the first time it runs; later runs do
 * nothing.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

/** lifecycle-service's DispatchRunnable: hands one lifecycle event to the registry, once. */
public final class PendingRunnable implements Runnable {
    public final LifecycleRegistry registry;
    public final Lifecycle.Event event;
    private boolean executed;

    public PendingRunnable(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!executed) {
            registry.handleLifecycleEvent(event);
            // Set after the call, so if handleLifecycleEvent throws, a later run tries again.
            executed = true;
        }
    }
}
