package unnamed;

import android.os.Bundle;

/**
 * Sink for buffers and frames. This interface itself imposes no order on the prepare, start, flush
 * and shutdown calls.
 */
public interface MediaCodecBufferEnqueuer {
    void writeBuffer(int offset, int size, int start, long t);

    void setConfig(Bundle params);

    void queueFrame(int index, n90 frame, long t, int end);

    void flush();

    void prepare();

    void shutdown();

    void start();
}
