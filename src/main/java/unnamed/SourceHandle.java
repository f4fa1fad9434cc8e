package unnamed;

/**
 * The source a SourceFetchResult reads from.
 */
public interface SourceHandle {
}
