package unnamed

/**
 * The decoders MasterKeyStore.restore takes: each turns the server's key manifest (KdfParams JSON) into the master
 * key that enroll wrapped, or null when the passphrase or recovery code is wrong.
 */
object UnlockDecoders {
    fun passphrase(passphrase: String, accountId: String): (String) -> ByteArray? = { manifest ->
        val params = CryptoUtils.parseParams(manifest)
        val salt = CryptoUtils.decodeBase64(params.passphraseSalt)
        val key = CryptoUtils.argon2Hash(passphrase, salt, params.memoryKiB, params.iterations, params.parallelism)
        try {
            CryptoUtils.decrypt(params.passphraseWrappedKey, key, CryptoUtils.buildKeyInput("passphrase", accountId))
        } finally {
            key.fill(0)
        }
    }

    fun recoveryCode(code: String, accountId: String): (String) -> ByteArray? = { manifest ->
        CryptoUtils.decodeChecked(code)?.let { key ->
            CryptoUtils.decrypt(CryptoUtils.parseParams(manifest).recoveryWrappedKey, key, CryptoUtils.buildKeyInput("recovery", accountId))
        }
    }
}
