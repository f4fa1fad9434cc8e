package unnamed;

import androidx.compose.ui.Modifier;

/**
 * The node a NodeElement creates and updates: it keeps the element's source.
 */
public final class SourceNode extends Modifier.Node {
    public NodeSource source;
}
