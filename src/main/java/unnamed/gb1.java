package unnamed;

/**
 * The platform autofill session: M tells it whether the node with the id is visible.
 */
public interface gb1 {
    void M(x7 view, int id, boolean visible);
}
