package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ContinuationState extends Continuation {
    public FilesApiClient owner;
    public List items;
    public ArrayList collected;
    public Iterator iterator;
    public ArrayList pending;
    public Object result;
    public int stateFlags;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of stateFlags is set and result stored before resumeState receives this
        // object.
        this.stateFlags |= Integer.MIN_VALUE;
        return ByteUtils.resumeState(null, null, this);
    }

    public ContinuationState(Completion completion) {
        super(completion);
    }
}
