package unnamed;

/**
 * The subcompositions of a LayoutNode; markActiveNodesAsReused marks the active ones as reused, and
 * deactivates them when deactivate is set.
 */
public interface LayoutNodeSubcompositionsState {
    void markActiveNodesAsReused(boolean deactivate);
}
