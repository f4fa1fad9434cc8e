package unnamed

/**
 * Compose's TextRange with its packed value (start high 32 bits, end low 32 bits), which Compose
 * keeps internal.
 */
class TextRange(val packedValue: Long) {
    companion object {
        /** Whether the packed range is 0 to 0, so there is nothing to look up. */
        @JvmStatic
        fun isZero(packed: Long): Boolean = packed == 0L

        /** Whether the packed range equals [other]. */
        @JvmStatic
        fun equals(packed: Long, other: TextRange): Boolean = packed == other.packedValue
    }
}
