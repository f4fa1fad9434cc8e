package unnamed;

/**
 * The state of an OwnerNode, as a ValueEntry keeps it.
 */
public interface NodeState {
}
