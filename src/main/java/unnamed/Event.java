package unnamed;

/**
 * An event handed to EventListeners.
 */
public class Event {
}
