package unnamed

class PairLookupSuspend(
    private val keyStore: MasterKeyStore,
    private val accountId: String,
    private val passphrase: String,
) {
    /**
     * Pass the account id and the passphrase on to the store.
     */
    suspend fun run() {
        // Exceptions from the store are not caught and reach the caller.
        keyStore.enroll(accountId, passphrase)
    }
}
