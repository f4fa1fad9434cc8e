package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumingState extends ContinuationImpl {
  public Frame frame;
  public Object result;
  public int label;
  public final Resumer resumer;

  public ResumingState(Resumer resumer, ContinuationImpl frame) {
    super(frame);
    this.resumer = resumer;
  }

  @Override
  public final Object invokeSuspend(Object result) {

    this.result = result;
    // Sets the top bit of label, keeping the rest, before dispatching this frame.
    this.label |= 0x80000000;

    return resumer.dispatch(null, this);
  }
}
