package unnamed;

/**
 * The subcompositions of a yn1; i marks the active ones as reused (or not).
 */
public interface no1 {
    void i(boolean reused);
}
