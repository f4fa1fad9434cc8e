package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Extra values handed to a view model factory. */
public class Extras {
    public final Map<Object, Object> values = new LinkedHashMap<>();
}
