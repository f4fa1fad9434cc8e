package unnamed;

/**
 * Where a fetched result came from.
 */
public interface DataOrigin {
}
