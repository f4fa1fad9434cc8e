package unnamed

import android.content.Context

/**
 * The app-wide image loader whose caches sign-out empties (coil's SingletonImageLoader shape). The app has no image
 * library, so its memory and disk caches (LazyInitializer kinds 7 and 8) are absent and there is nothing to empty.
 */
object ImageLoaderProvider {
    private var loader: ImageLoaderImpl? = null

    @JvmStatic
    @Synchronized
    fun get(context: Context): ImageLoaderImpl = loader ?: MultiSlotHolder(context, 8.toByte()).createLoader().also { loader = it }
}

/** An image loader's memory cache. */
interface MemoryStore {
    fun clear()
}

/** An image loader's disk cache over its journaled store. */
class DiskStore(@JvmField val lruCache: LruDiskCache)

/** The journaled store of a disk cache: entries by key, guarded by lock. */
class LruDiskCache {
    @JvmField
    val lock = Any()

    @JvmField
    val entries = LinkedHashMap<String, CacheEntry>()

    @JvmField
    var trimFailed = false

    fun initialize() {}

    fun removeEntry(entry: CacheEntry) {
        entries.remove(entry.key)
    }
}

class CacheEntry(@JvmField val key: String)
