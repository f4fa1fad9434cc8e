package unnamed;

/**
 * Media3's SampleStream (ClippingSampleStream wraps one). readData returns -5 for a format
 * (C.RESULT_FORMAT_READ), -4 for a sample (C.RESULT_BUFFER_READ) and -3 when nothing was read
 * (C.RESULT_NOTHING_READ).
 */
public interface SampleStream {
    boolean isReady();

    int getFlags();

    int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags);

    void maybeThrowError();

    int skipData(long positionUs);
}
