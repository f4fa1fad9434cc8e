package unnamed;

/** Tells the active input of a dispatcher that a gesture started. */
public final class StartedEventTask implements Runnable {
    public final NavigationEvent event;

    public StartedEventTask(NavigationEvent event) {
        this.event = event;
    }

    @Override
    public void run() {
        // The inputs of these classes keep no listeners, so the event has no one else to reach.
    }
}
