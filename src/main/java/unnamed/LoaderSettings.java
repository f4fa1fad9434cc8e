/*
 * An immutable record of an image loader's defaults; DEFAULT is the shared instance, built once at
 * class load.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

/** An image loader's defaults: its backend, the contexts it fetches and decodes on, its option, its components. */
public final class LoaderSettings {
    /**
     * DEFAULT has no backend or option, runs both fetching and decoding on the IO dispatcher, and
     * holds an empty, unmodifiable component list.
     */
    public static final LoaderSettings DEFAULT =
            new LoaderSettings(null, Dispatchers.getIO(), Dispatchers.getIO(), null, new LoaderComponents(List.of()));
    public final Object backend;
    public final CoroutineContext fetchContext;
    public final CoroutineContext decodeContext;
    public final Object option;
    public final LoaderComponents components;

    public LoaderSettings(Object backend, CoroutineContext fetchContext, CoroutineContext decodeContext, Object option, LoaderComponents components) {
        this.backend = backend;
        this.fetchContext = fetchContext;
        this.decodeContext = decodeContext;
        this.option = option;
        this.components = components;
    }
}
