package unnamed;

/** A back gesture event handed to navigation handlers. */
public final class NavigationEvent {
}
