package unnamed;

import java.util.ArrayDeque;

/**
 * A decoder that takes its output buffers back (n) to hand them out again.
 */
public class vf0 {
    public final ArrayDeque available = new ArrayDeque();

    public void n(DecoderOutputBuffer buffer) {
        buffer.clear();
        available.push(buffer);
    }
}
