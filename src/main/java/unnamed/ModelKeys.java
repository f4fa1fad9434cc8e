package unnamed;

/** Keys of the extras a view model provider adds. */
public final class ModelKeys {
    public static final Object KEY = new Object();

    private ModelKeys() {
    }
}
