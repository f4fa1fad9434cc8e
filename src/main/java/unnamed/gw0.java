package unnamed;

import java.io.File;

/**
 * One step of a walk over a file tree from root; step() gives the next file or null when done.
 */
public abstract class gw0 {
    public final File root;

    public gw0(File root) {
        this.root = root;
    }

    public abstract File step();
}
