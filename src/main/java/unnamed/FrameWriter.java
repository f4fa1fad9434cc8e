package unnamed;

import android.os.Bundle;

/**
 * Media3's MediaCodecBufferEnqueuer: queues input buffers on a MediaCodec. This interface itself
 * imposes no order on the prepare, start, flush and shutdown calls.
 */
public interface FrameWriter {
    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs);

    void setParameters(Bundle parameters);

    void queueSecureInputBuffer(int index, CryptoInfo info, long presentationTimeUs, int flags);

    void flush();

    void prepare();

    void shutdown();

    void start();
}
