package unnamed;

/** Receives back events while enabled and registered with a dispatcher. */
public abstract class NavigationHandler {
    public MultiSlotHolder dispatcher;
    public boolean enabled = true;

    public abstract void handleStarted(NavigationEvent event);
}
