package unnamed;

/**
 * The value TransferDefaults builds once at class load.
 */
public final class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
