package unnamed;

/**
 * The DecoderOutputBuffer.Owner that a CeaDecoder gives its output buffers (its
 * releaseOutputBuffer, bound to the decoder): OffsetTimeline kind 0 returns itself to the
 * decoder's pool.
 */
public class OutputBufferOwner {
    public Object decoder;
}
