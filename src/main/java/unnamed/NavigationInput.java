package unnamed;

/** A source of back events, attached to one dispatcher at a priority. */
public class NavigationInput {
    public MultiSlotHolder dispatcher;
    public int priority;
}
