package unnamed;

public abstract class ProviderHolder {
    public static final ProvidedValue provider;

    static {
        ValueFactory factory = new ValueFactory((byte) 25);
        // Built once when the class loads and shared by every caller.
        provider = new ProvidedValue(factory, (byte) 0);
    }
}
