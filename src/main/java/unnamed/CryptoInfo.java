package unnamed;

/**
 * Media3's CryptoInfo: the crypto info of a frame queued through a FrameWriter.
 */
public interface CryptoInfo {
}
