package unnamed;

import java.util.ArrayDeque;

/**
 * Media3's CeaDecoder, as far as its output buffers return to it: the pool of free output
 * buffers.
 */
public class CeaDecoder {
    public final ArrayDeque availableOutputBuffers = new ArrayDeque();
}
