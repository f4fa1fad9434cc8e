package unnamed;

/**
 * The source a NodeElement hands to its SourceNode.
 */
public interface NodeSource {
}
