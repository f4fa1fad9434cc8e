package unnamed;

/** Media3's DataReader: the source of the bytes that an extractor reads. */
public interface DataReader {
}
