package unnamed

import kotlinx.serialization.KSerializer

/** Transfer's companion, `Transfer.Companion`: hands out its serializer. */
class TransferCompanion {
    fun serializer(): KSerializer<Transfer> = TransferSerializer
}
