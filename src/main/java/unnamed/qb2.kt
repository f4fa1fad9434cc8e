package unnamed

/**
 * Converts one size dimension (m) for a view (FetchWorker kind 1).
 */
fun interface qb2 {
    fun m(value: Int): Int
}
