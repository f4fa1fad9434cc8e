package unnamed

import kotlinx.serialization.KSerializer

/** The lazily made serializers of Transfer's enum fields: kind 18 is TransferKind's, 19 TransferStatus's. */
class SerialTag(private val kind: Byte) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> =
        if (kind == 18.toByte()) TransferKind.serializer() else TransferStatus.serializer()
}
