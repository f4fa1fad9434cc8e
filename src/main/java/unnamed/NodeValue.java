package unnamed;

/**
 * The value a LinkedValueNode hands through its tree.
 */
public interface NodeValue {
}
