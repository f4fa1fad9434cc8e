package unnamed;

/**
 * How a text drag's start is anchored (DispatchFunction starts with DEFAULT).
 */
public enum Anchor {
    DEFAULT
}
