package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ContinuationState extends ContinuationImpl {
    public FilesApiClient owner;
    public List items;
    public ArrayList collected;
    public Iterator iterator;
    public ArrayList pending;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set and result stored before the function resumes. The
        // batch function this continuation was made for is not in the app, so none is resumed.
        this.label |= Integer.MIN_VALUE;
        throw new IllegalStateException("ContinuationState belongs to no function of the app");
    }

    public ContinuationState(Continuation completion) {
        super(completion);
    }
}
