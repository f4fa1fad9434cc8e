package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumingState extends ContinuationImpl {
  public Frame frame;
  public Object value;
  public int bits;
  public final Resumer resumer;

  public ResumingState(Resumer resumer, ContinuationImpl frame) {
    super(frame);
    this.resumer = resumer;
  }

  @Override
  public final Object invokeSuspend(Object outcome) {

    this.value = outcome;
    // Sets the top bit of bits, keeping the rest, before dispatching this frame.
    this.bits |= 0x80000000;

    return resumer.dispatch(null, this);
  }
}
