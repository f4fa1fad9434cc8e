package unnamed;

/**
 * A node that owns values; ValueHolder reads its state.
 */
public class OwnerNode {
    public NodeState state;
}
