/*
 * Holds a long split by ten into wholeUnits (quotient) and remainderUnits (remainder), so 25
 * becomes 2 and 5.
 */
package unnamed;

public final class DurationValue {
    public final long wholeUnits;
    public final long remainderUnits;

    public static final DurationValue INFINITE = new DurationValue(4611686018427387903L, true);

    public DurationValue(long value, boolean infinite) {
        this.wholeUnits = value / 10L;
        this.remainderUnits = value % 10L;
    }
}
