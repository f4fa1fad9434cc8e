package unnamed

import kotlinx.serialization.Serializable

/** Where a queued transfer stands. */
@Serializable
enum class TransferStatus { Pending, Running, Failed }
