package unnamed;

import java.io.File;

/**
 * One step of a walk over a file tree from root; step() gives the next file or null when done (Kotlin's
 * FileTreeWalk.WalkState).
 */
public abstract class WalkState {
    public final File root;

    public WalkState(File root) {
        this.root = root;
    }

    public abstract File step();
}
