package unnamed;

/** Media3's ProgressiveMediaExtractor, the role of ComponentHolder's extractor adapter. */
public interface HolderType {
}
