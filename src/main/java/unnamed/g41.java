package unnamed;

/**
 * Builds an h41 format: encoder delay M and padding N.
 */
public final class g41 {
    public int M;
    public int N;
}
