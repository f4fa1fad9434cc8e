package unnamed;

import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.HKDFParameters;

/** Streaming AES-GCM with per-file keys derived by HKDF-SHA256 from a main key, a salt and the associated data. */
public final class StreamCipherParams {
    public final int saltSize;
    private final byte[] mainKey;

    public StreamCipherParams(byte[] mainKey, int keySizeInBytes) {
        this.mainKey = mainKey;
        this.saltSize = keySizeInBytes;
    }

    /** One length byte, the salt and a 7-byte nonce prefix. */
    public int headerLength() {
        return 1 + saltSize + 7;
    }

    public SecretKeySpec deriveKey(byte[] salt, byte[] aad) {
        HKDFBytesGenerator hkdf = new HKDFBytesGenerator(new SHA256Digest());
        hkdf.init(new HKDFParameters(mainKey, salt, aad));
        byte[] key = new byte[saltSize];
        hkdf.generateBytes(key, 0, key.length);
        return new SecretKeySpec(key, "AES");
    }
}
