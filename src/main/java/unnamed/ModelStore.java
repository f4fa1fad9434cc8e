package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** View models by key. */
public final class ModelStore {
    public final Map<String, ScopedModel> models = new LinkedHashMap<>();
}
