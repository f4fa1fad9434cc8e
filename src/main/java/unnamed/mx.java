package unnamed;

/**
 * Base of the char matchers (ox is the one that matches none).
 */
public abstract class mx {
}
