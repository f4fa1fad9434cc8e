package unnamed

import kotlinx.serialization.Serializable

/** AES-256-GCM output in Base64: the 12-byte IV, and the ciphertext with its 16-byte tag. */
@Serializable
data class EncryptedPayload(@JvmField val iv: String, @JvmField val ciphertext: String)
