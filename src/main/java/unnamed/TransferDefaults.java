/*
 * Static constant 0; its initializer also constructs and discards an IntValue(0).
 */
package unnamed;

public abstract class TransferDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new IntValue(0);
    }
}
