package unnamed;

/** A layout's place: maps a local offset (two packed floats) to the root. */
public interface LayoutCoords {
    long localToRoot(long relativeToLocal);
}
