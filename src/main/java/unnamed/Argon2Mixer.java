package unnamed;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.Blake2bDigest;
import org.bouncycastle.util.Pack;

/** Argon2's hashing steps (RFC 9106): length-prefixed input, the variable-length hash H', and the mixing function G. */
public final class Argon2Mixer {
    private Argon2Mixer() {
    }

    /** Feeds the input's little-endian 32-bit length, then the input; null counts as empty. */
    public static void absorbInput(byte[] tmp, Digest digest, byte[] input) {
        int length = input == null ? 0 : input.length;
        Pack.intToLittleEndian(length, tmp, 0);
        digest.update(tmp, 0, 4);
        if (input != null) {
            digest.update(input, 0, length);
        }
    }

    /** H': outLength bytes of BLAKE2b over the length and the input, chained in 32-byte halves past 64 bytes. */
    public static void compress(byte[] input, byte[] out, int outLength) {
        byte[] lengthBytes = Pack.intToLittleEndian(outLength);
        if (outLength <= 64) {
            Blake2bDigest digest = new Blake2bDigest(outLength * 8);
            digest.update(lengthBytes, 0, 4);
            digest.update(input, 0, input.length);
            digest.doFinal(out, 0);
            return;
        }
        Blake2bDigest digest = new Blake2bDigest(512);
        byte[] buffer = new byte[64];
        digest.update(lengthBytes, 0, 4);
        digest.update(input, 0, input.length);
        digest.doFinal(buffer, 0);
        System.arraycopy(buffer, 0, out, 0, 32);
        int position = 32;
        int rounds = (outLength + 31) / 32 - 2;
        for (int i = 2; i <= rounds; i++, position += 32) {
            digest.update(buffer, 0, 64);
            digest.doFinal(buffer, 0);
            System.arraycopy(buffer, 0, out, position, 32);
        }
        Blake2bDigest last = new Blake2bDigest((outLength - 32 * rounds) * 8);
        last.update(buffer, 0, 64);
        last.doFinal(out, position);
    }

    /** G on words a, b, c, d of v: BLAKE2b's quarter round with the multiplications of BlaMka. */
    public static void mix(long[] v, int a, int b, int c, int d) {
        quarterRound(v, a, b, d, 32);
        quarterRound(v, c, d, b, 24);
        quarterRound(v, a, b, d, 16);
        quarterRound(v, c, d, b, 63);
    }

    private static void quarterRound(long[] v, int x, int y, int z, int shift) {
        long a = v[x];
        long b = v[y];
        a += b + 2 * (a & 0xFFFFFFFFL) * (b & 0xFFFFFFFFL);
        v[x] = a;
        v[z] = Long.rotateRight(v[z] ^ a, shift);
    }
}
