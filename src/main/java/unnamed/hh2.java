package unnamed;

/**
 * Reads values from a byte array: K sets the array and its limit, M the position, o reads a
 * little-endian int and moves past it.
 */
public final class hh2 {
    public byte[] data = new byte[0];
    public int limit;
    public int position;

    public void K(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void M(int position) {
        this.position = position;
    }

    public int o() {
        int value = (data[position] & 0xFF) | (data[position + 1] & 0xFF) << 8
                | (data[position + 2] & 0xFF) << 16 | (data[position + 3] & 0xFF) << 24;
        position += 4;
        return value;
    }
}
