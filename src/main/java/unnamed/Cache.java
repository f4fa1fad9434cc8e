package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The saved-state cache that DeferredAction's default tag updates: the registry each key has
 * (store) and the pages saved for each key (entries).
 */
public final class Cache {
    public final Map store = new HashMap();
    public final Map entries = new HashMap();
}
