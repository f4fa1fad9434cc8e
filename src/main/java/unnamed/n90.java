package unnamed;

/**
 * The crypto info of a frame queued through a MediaCodecBufferEnqueuer.
 */
public interface n90 {
}
