package unnamed;

/**
 * Tracks the rectangles of an owner's nodes: remove forgets a node, onLayoutPositionChanged takes
 * its new position.
 */
public interface RectManager {
    void remove(LayoutNode node);

    void onLayoutPositionChanged(LayoutNode node);
}
