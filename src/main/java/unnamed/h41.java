package unnamed;

/**
 * A media format with its encoder delay N and padding O; a() gives a builder to rebuild it.
 */
public final class h41 {
    public final int N;
    public final int O;

    public h41(g41 builder) {
        this.N = builder.M;
        this.O = builder.N;
    }

    public g41 a() {
        g41 builder = new g41();
        builder.M = N;
        builder.N = O;
        return builder;
    }
}
