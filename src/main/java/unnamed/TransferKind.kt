package unnamed

import kotlinx.serialization.Serializable

/** Which way a transfer goes; its name makes the unique work name "transfer-<Kind>". */
@Serializable
enum class TransferKind { Upload, Download }
