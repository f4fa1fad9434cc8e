package unnamed

/** How a fingerprint prompt ended (BiometricAuthCallback). */
sealed interface BiometricResult

class Success(@JvmField val data: ByteArray) : BiometricResult

data class Failure(val message: String) : BiometricResult

data object Cancelled : BiometricResult
