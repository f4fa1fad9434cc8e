/*
 * Immutable value holding a fetched source, its MIME type and where the data came from, with
 * equals, hashCode and toString built over all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Coil's SourceFetchResult, the result of a fetch that yields a source to decode. Two results are
 * equal only when source, mimeType and dataSource all match.
 */
public final class SourceFetchResult implements FetchResult {

    public final SourceHandle source;

    /**
     * May be null: hashCode maps a null mimeType to 0, but calls hashCode on source and dataSource
     * directly.
     */
    public final String mimeType;

    public final DataOrigin dataSource;

    public SourceFetchResult(SourceHandle source, String mimeType, DataOrigin dataSource) {
        this.source = source;
        this.mimeType = mimeType;
        this.dataSource = dataSource;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SourceFetchResult)) {
            return false;
        }
        SourceFetchResult sourceFetchResult = (SourceFetchResult) other;
        // dataSource is compared by reference with ==, the other two with null-safe equals.
        return Intrinsics.areEqual(this.source, sourceFetchResult.source) && Intrinsics.areEqual(this.mimeType, sourceFetchResult.mimeType) && this.dataSource == sourceFetchResult.dataSource;

    }

    @Override
    public int hashCode() {
        // Fields are hashed in the order equals compares them: source, mimeType, dataSource, each
        // step multiplied by 31.
        int sourceHash = this.source.hashCode() * 31;
        String mimeType = this.mimeType;
        return ((sourceHash + (mimeType == null ? 0 : mimeType.hashCode())) * 31) + this.dataSource.hashCode();
    }

    @Override
    public String toString() {
        return "SourceFetchResult(source=" + this.source + ", mimeType=" + this.mimeType + ", dataSource=" + this.dataSource + ')';
    }
}
