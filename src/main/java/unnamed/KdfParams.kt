package unnamed

import kotlinx.serialization.Serializable

/**
 * The encryption key manifest kept on the server: Argon2id settings for the passphrase, and the master key
 * wrapped once under the passphrase key and once under the recovery key.
 */
@Serializable
data class KdfParams(
    @JvmField val version: Int,
    @JvmField val passphraseSalt: String,
    @JvmField val memoryKiB: Int,
    @JvmField val iterations: Int,
    @JvmField val parallelism: Int,
    @JvmField val passphraseWrappedKey: EncryptedPayload,
    @JvmField val recoveryWrappedKey: EncryptedPayload,
)
