/*
 * Immutable pair of a byte level and an enabled flag, equal only when both match; DEFAULT is level
 * 0, disabled.
 */
package unnamed;

public final class CompactFlags {
	public static final CompactFlags DEFAULT = new CompactFlags(0, false);
	public final byte level;
	public final boolean enabled;

	public CompactFlags(final int level, final boolean enabled) {
		super();
		// Only the low 8 bits are kept, so 300 becomes 44 and 200 becomes -56.
		this.level = (byte) level;
		this.enabled = enabled;
	}

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || CompactFlags.class != other.getClass()) {
            return false;
        }
        CompactFlags flags = (CompactFlags) other;
        return this.level == flags.level && this.enabled == flags.enabled;
    }

    @Override
    public final int hashCode() {
        // Level 3 enabled hashes to 7.
        return (level << 1) + (enabled ? 1 : 0);
    }
}
