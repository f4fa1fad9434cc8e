package unnamed;

/**
 * A value with the state of the node that owns it (ValueHolder is one).
 */
public interface ValueEntry {
    Object value();

    NodeState owner();
}
