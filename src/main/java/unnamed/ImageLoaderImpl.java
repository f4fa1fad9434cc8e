package unnamed;

/** An image loader made from its options. */
public final class ImageLoaderImpl {
    public final LoaderOptions options;

    public ImageLoaderImpl(LoaderOptions options) {
        this.options = options;
    }
}
