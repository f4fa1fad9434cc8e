package unnamed

/** The app's encryption as screens and transfers see it (`app.encryption.state`). */
sealed interface EncryptionState

/** Encrypting isn't possible here: not set up, not yet known, or the server can't be reached. */
data object EncryptionOff : EncryptionState

/** The account has a key; this phone must be unlocked first. */
data object EncryptionLocked : EncryptionState

/** Files can be encrypted and opened. */
data object EncryptionUnlocked : EncryptionState

fun KeyStatus.toEncryptionState(): EncryptionState = when (this) {
    KeyUnlocked -> EncryptionUnlocked
    is KeyLocked -> EncryptionLocked
    else -> EncryptionOff
}
