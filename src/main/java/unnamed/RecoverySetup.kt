package unnamed

/** A new recovery key's manifest (KdfParams JSON) and its code as the user writes it down. */
data class RecoverySetup(val header: String, val recoveryKey: String)
