package unnamed;

/** Hands out Argon2 blocks and takes them back cleared, keeping up to its size for reuse. */
public final class Argon2Memory {
    private final Argon2Block[] free;
    private int count;

    public Argon2Memory(int size) {
        free = new Argon2Block[size];
    }

    public Argon2Block allocate() {
        if (count == 0) {
            return new Argon2Block();
        }
        Argon2Block block = free[--count];
        free[count] = null;
        return block;
    }

    public void release(Argon2Block block) {
        block.clear();
        if (count < free.length) {
            free[count++] = block;
        }
    }
}
