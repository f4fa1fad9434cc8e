package unnamed;

/**
 * The result of a fetch (SourceFetchResult is one).
 */
public interface FetchResult {
}
