package unnamed;

/** A changeable copy of extras. */
public final class ExtrasMap extends Extras {
    public ExtrasMap(Extras initial) {
        values.putAll(initial.values);
    }
}
