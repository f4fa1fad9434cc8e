package unnamed;

/**
 * Tracks the rectangles of an owner's nodes: h forgets a node, g takes its new position.
 */
public interface eu2 {
    void h(LayoutNode node);

    void g(LayoutNode node);
}
