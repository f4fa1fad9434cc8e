package unnamed;

/**
 * Media3's ParsableByteArray, as far as CameraMotionRenderer reads one: reset sets the array and
 * its limit (limit first, as in ByteReader), setPosition the position, readLittleEndianInt reads a
 * little-endian int and moves past it.
 */
public final class ParsableByteArray {
    public byte[] data = new byte[0];
    public int limit;
    public int position;

    public void reset(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int readLittleEndianInt() {
        int value = (data[position] & 0xFF) | (data[position + 1] & 0xFF) << 8
                | (data[position + 2] & 0xFF) << 16 | (data[position + 3] & 0xFF) << 24;
        position += 4;
        return value;
    }
}
