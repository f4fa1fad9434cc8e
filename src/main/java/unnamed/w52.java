package unnamed;

/**
 * The value TransferDefaults builds once at class load.
 */
public final class w52 {
    public final int value;

    public w52(int value) {
        this.value = value;
    }
}
