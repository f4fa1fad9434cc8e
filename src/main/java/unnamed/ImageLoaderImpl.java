package unnamed;

/** An image loader made from its options. */
public final class ImageLoaderImpl {
    public final LoaderOptions options;

    public ImageLoaderImpl(LoaderOptions options) {
        this.options = options;
    }

    /** Its memory cache, if it has one. */
    public final MemoryStore memoryCache() {
        return (MemoryStore) options.memoryCache.getValue();
    }
}
