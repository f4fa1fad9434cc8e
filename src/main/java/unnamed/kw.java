package unnamed;

import java.util.ArrayDeque;

/**
 * A pool of free output buffers (b).
 */
public class kw {
    public final ArrayDeque b = new ArrayDeque();
}
