package unnamed

/** Where this phone stands with the account's encryption key (MasterKeyStore.status). */
sealed interface KeyStatus

/** Not checked yet. */
data object KeyLoading : KeyStatus

/** The master key is stored on this phone and matches the server's. */
data object KeyUnlocked : KeyStatus

/** The account has a key, this phone doesn't; keyChanged: the one stored here was replaced on the server. */
data class KeyLocked(val keyChanged: Boolean) : KeyStatus

/** The server couldn't be asked and no key is stored here. */
data class KeyLoadError(val message: String) : KeyStatus

/** The account has no encryption key. */
data object KeyNotSetUp : KeyStatus

/** No master key for this account is stored here, or the server's key moved on. */
class MasterKeyUnavailableException : Exception("Unlock encryption to continue.")
