package unnamed;

/**
 * Gives a selection handle's position as a packed offset, read each time it is asked.
 */
public interface PositionProvider {
    long position();
}
