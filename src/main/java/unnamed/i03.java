package unnamed;

/**
 * A stream of media samples (ClippingSampleStream wraps one). readData returns -5 for a format,
 * -4 for a sample and -3 when nothing was read.
 */
public interface i03 {
    boolean isReady();

    int getFlags();

    int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags);

    void maybeThrowError();

    int skipData(long positionUs);
}
