package unnamed;

/**
 * A frame that ResumingState keeps across a suspension.
 */
public interface Frame {
}
