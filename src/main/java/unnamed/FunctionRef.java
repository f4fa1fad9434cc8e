package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to RestartableLambda.invoke(Composer, changed): a restart scope calls it to
 * rerun the lambda.
 */
public final class FunctionRef extends FunctionReferenceImpl implements Function2 {
    public final byte kind;

    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return ((RestartableLambda) getBoundReceiver()).invoke(composer, changed);
    }
}
