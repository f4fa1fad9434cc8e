package unnamed;

import java.util.Arrays;

/** One Argon2 memory block: 128 64-bit words (1 KiB). */
public final class Argon2Block {
    public final long[] words = new long[128];

    /** Sets this block to the XOR of a and b. */
    public void multiplyInto(Argon2Block a, Argon2Block b) {
        for (int i = 0; i < words.length; i++) {
            words[i] = a.words[i] ^ b.words[i];
        }
    }

    public void clear() {
        Arrays.fill(words, 0L);
    }
}
