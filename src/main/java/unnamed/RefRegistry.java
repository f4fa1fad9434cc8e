package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The registry of ComponentHolder kind 14: a reference count per tracked key (unidentified). */
public final class RefRegistry {
    public final Map<TrackedKey, RefCounter> counters = new HashMap<>();
}
