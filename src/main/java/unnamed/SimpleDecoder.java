package unnamed;

import java.util.ArrayDeque;

/**
 * Media3's SimpleDecoder, as far as an OffsetTimeline hands itself back to it
 * (releaseOutputBuffer) to be handed out again.
 */
public class SimpleDecoder {
    public final ArrayDeque availableOutputBuffers = new ArrayDeque();

    public void releaseOutputBuffer(DecoderOutputBuffer buffer) {
        buffer.clear();
        availableOutputBuffers.push(buffer);
    }
}
