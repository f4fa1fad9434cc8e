/*
 * Holds a float array fixed in length at construction; newVector returns a zero-filled vector of
 * the same size, not a copy of the values.
 */
package unnamed;

/** A fixed-size vector of floats that animations run over. */
public final class NumberVector {
    private final float[] values;

    public NumberVector(int size) {
        values = new float[size];
    }

    public int size() {
        return values.length;
    }

    public float get(int index) {
        return values[index];
    }

    public void set(float value, int index) {
        values[index] = value;
    }

    public NumberVector newVector() {
        return new NumberVector(values.length);
    }
}
