package unnamed;

/**
 * Base of the char matchers (Guava's CharMatcher; NamedFastMatcher holds the one that matches none).
 */
public abstract class CharMatcher {
}
