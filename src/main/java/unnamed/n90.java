package unnamed;

/**
 * The crypto info of a frame queued through FrameWriter.
 */
public interface n90 {
}
