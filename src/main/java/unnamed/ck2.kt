package unnamed

/**
 * FetchWorker's (kind 1) lookup of the size for a text in a store.
 */
class ck2(val packed: Long, val previous: Any?, val store: dk2, val text: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? = store.b(text, packed)
}
