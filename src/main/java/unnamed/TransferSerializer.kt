/*
 * Three parallel 21-entry lists drive Transfer's JSON form: names gives each element's key,
 * defaults gives the value an encoder may leave out, and children gives the serializer for that
 * position. The descriptor, serialize and deserialize all index these lists by the same position.
 * Adding a field means adding it at the same place in all three lists, in the constructor call and
 * in the seen bits. A decoded object carries no position markers, only the seen bit mask.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Transfer's serializer, in the field order of Transfer's constructors. Decoding hands the fields
 * it saw, as bits of `seen`, to Transfer's deserializing constructor, which fills in the defaults
 * and refuses data without kind or name. Encoding leaves out fields that hold their defaults,
 * unless the format asks for them; id, kind and name are always written.
 */
object TransferSerializer : KSerializer<Transfer> {
    /**
     * Element names in constructor order; a name's position is its element index and its bit in
     * seen.
     */
    private val names = listOf(
        "id", "kind", "name", "mimeType", "size", "folderId", "sourceUri", "localCopy", "encrypted", "fileId",
        "targetUri", "decryptedUri", "saveFolder", "batched", "replacesFileId", "sourceReady", "uploadedFileId",
        "status", "error", "attempts", "firstAttemptAt",
    )
    /**
     * The value each field takes when absent. Positions below 3 are never compared, so their nulls
     * here only keep the list aligned.
     */
    private val defaults = listOf<Any?>(
        null, null, null, "application/octet-stream", null, null, null, false, false, null,
        null, null, null, false, null, false, null, TransferStatus.Pending, null, 0, null,
    )

    /**
     * Casting to Any? lets every position be encoded and decoded through one list type, whatever
     * its real value type.
     */
    @Suppress("UNCHECKED_CAST")
    private val children: List<KSerializer<Any?>> = run {
        val text = String.serializer().nullable
        val long = Long.serializer().nullable
        val flag = Boolean.serializer()
        // Kind and status reuse Transfer's generated serializers at positions 1 and 17, so the
        // enums keep their generated names.
        listOf(
            text, Transfer.childSerializers[1].value, String.serializer(), text, long, text, text, flag, flag, text,
            text, text, text, flag, text, flag, text, Transfer.childSerializers[17].value, text, Int.serializer(), long,
        ) as List<KSerializer<Any?>>
    }

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("unnamed.Transfer") {
        // Only kind and name are required. A payload missing either still reaches the constructor,
        // which refuses it.
        names.forEachIndexed { i, name -> element(name, children[i].descriptor, isOptional = i != 1 && i != 2) }
    }

    override fun serialize(encoder: Encoder, value: Transfer) = encoder.encodeStructure(descriptor) {
        val fields = listOf(
            value.transferId, value.kind, value.name, value.mimeType, value.size, value.folderId, value.sourceUri,
            value.localCopy, value.encrypted, value.fileId, value.targetUri, value.decryptedUri, value.saveFolder,
            value.batched, value.replacesFileId, value.sourceReady, value.uploadedFileId, value.status, value.error,
            value.attempts, value.firstAttemptAt,
        )
        // For example, a Transfer with attempts 0 and status Pending writes neither field. With
        // attempts 2, "attempts" is written.
        fields.forEachIndexed { i, field ->
            if (i < 3 || field != defaults[i] || shouldEncodeElementDefault(descriptor, i)) {
                // Id is written even when null, because positions 0 to 2 skip the default check.
                encodeSerializableElement(descriptor, i, children[i], field)
            }
        }
    }

    override fun deserialize(decoder: Decoder): Transfer = decoder.decodeStructure(descriptor) {
        // Fields start null; the Boolean and attempts positions are turned into false and 0 in the
        // constructor call.
        val v = arrayOfNulls<Any?>(names.size)
        // An Int holds the 21 bits, the highest being 1 shl 20 for firstAttemptAt. Input with only
        // kind and name gives seen 0b110, which is 6.
        var seen = 0
        while (true) {
            val i = decodeElementIndex(descriptor)
            if (i == CompositeDecoder.DECODE_DONE) break
            // Any index outside the names' range is refused rather than written past the array.
            if (i !in names.indices) throw SerializationException("Unexpected field index $i in Transfer")
            // The previous value is passed in, so a key that appears twice is decoded with the
            // earlier value as its start.
            v[i] = decodeSerializableElement(descriptor, i, children[i], v[i])
            seen = seen or (1 shl i)
        }
        // Casts follow children's order. A Boolean position counts as true only for a decoded
        // true, so missing means false.
        Transfer(
            seen, v[0] as String?, v[1] as TransferKind?, v[2] as String?, v[3] as String?, v[4] as Long?,
            v[5] as String?, v[6] as String?, v[7] == true, v[8] == true, v[9] as String?, v[10] as String?,
            v[11] as String?, v[12] as String?, v[13] == true, v[14] as String?, v[15] == true, v[16] as String?,
            v[17] as TransferStatus?, v[18] as String?, (v[19] as Int?) ?: 0, v[20] as Long?,
        )
    }
}
