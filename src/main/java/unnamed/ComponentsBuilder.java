package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects an image loader's components. */
public final class ComponentsBuilder {
    public final List<Object> entries = new ArrayList<>();
}
