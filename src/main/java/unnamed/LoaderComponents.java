package unnamed;

import java.util.List;

/** The components an image loader was built with. */
public final class LoaderComponents {
    public final List entries;

    public LoaderComponents(List entries) {
        this.entries = entries;
    }
}
