package unnamed;

import androidx.collection.MutableIntSet;

/**
 * An owner's autofill manager: its owner view l, the platform session j, and the ids q of the
 * nodes shown to autofill.
 */
public final class b7 {
    public x7 l;
    public gb1 j;
    public final MutableIntSet q = new MutableIntSet();
}
