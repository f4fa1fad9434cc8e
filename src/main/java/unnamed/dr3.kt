package unnamed

/**
 * A packed size (width high 32 bits, height low 32 bits).
 */
class dr3(val a: Long) {
    companion object {
        /** Whether the packed size is empty, so there is nothing to look up. */
        @JvmStatic
        fun c(packed: Long): Boolean = packed == 0L

        /** Whether the packed size equals [other]. */
        @JvmStatic
        fun a(packed: Long, other: dr3): Boolean = packed == other.a
    }
}
