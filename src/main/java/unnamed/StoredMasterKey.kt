package unnamed

import kotlinx.serialization.Serializable

/** The master key as this phone keeps it (encrypted by KeyStorage): its server version, its account, the key in Base64. */
@Serializable
data class StoredMasterKey(val version: Int, val accountId: String, val key: String)
