package unnamed;

/**
 * The owner a ResultHolder keeps.
 */
public interface Owner {
}
