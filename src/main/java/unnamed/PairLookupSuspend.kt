package unnamed

class PairLookupSuspend(
    private val repository: MasterKeyStore,
    private val key: String,
    private val value: String,
) {
    /**
     * Pass the key and the value on to the store.
     */
    suspend fun run() {
        // Exceptions from the store are not caught and reach the caller.
        repository.enroll(key, value)
    }
}
