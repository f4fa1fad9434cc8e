package unnamed;

import java.nio.ByteBuffer;

/** A flatbuffer table at a position of a buffer: fields are found through its vtable. */
public class MetadataTable {
    public final ByteBuffer buffer;
    public final int position;

    public MetadataTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** The field's offset inside the table, or 0 when the table does not hold it. */
    public final int fieldOffset(int field) {
        int vtable = position - buffer.getInt(position);
        return field < buffer.getShort(vtable) ? buffer.getShort(vtable + field) : 0;
    }
}
