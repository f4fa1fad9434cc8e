/*
 * Bundles an image loader's context, defaults, three lazily made caches and listener slots;
 * ImageLoaderImpl reads memoryCache from it.
 */
package unnamed;

import android.content.Context;

import kotlin.Lazy;

/** Everything an image loader is built from. */
public final class LoaderOptions {
    public final Context context;
    public final LoaderSettings defaults;
    public final Lazy memoryCache;
    public final Lazy diskCache;
    public final Lazy loaderCache;
    public final ListenerSet listeners;

    /**
     * The parameters take loaderCache before diskCache, unlike the field order, so callers must
     * pass them in this order.
     */
    public LoaderOptions(Context context, LoaderSettings defaults, Lazy memoryCache, Lazy loaderCache, Lazy diskCache, ListenerSet listeners) {
        this.context = context;
        this.defaults = defaults;
        this.memoryCache = memoryCache;
        this.loaderCache = loaderCache;
        this.diskCache = diskCache;
        this.listeners = listeners;
    }
}
