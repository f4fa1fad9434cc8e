/*
 * Continuation object for FilesApiClient.renameFolder: each resume stores the outcome in result
 * and re-enters renameFolder with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCallContinuation extends ContinuationImpl {
    public final FilesApiClient client;
    public Object result;
    public int resultFlags;

    public SuspendingCallContinuation(FilesApiClient filesApiClient, Continuation continuation) {
        super(continuation);
        this.client = filesApiClient;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // The sign bit tells renameFolder it is being resumed rather than called fresh.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.client.renameFolder(null, null, this);
    }
}
