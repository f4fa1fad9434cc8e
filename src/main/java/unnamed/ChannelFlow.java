package unnamed;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.FusibleFlow;

public abstract class ChannelFlow implements FusibleFlow {
    public final CoroutineContext context;

    public final int capacity;

    public final BufferOverflow onBufferOverflow;

    public ChannelFlow(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    public abstract Object collectTo(ProducerScope producerScope, Continuation continuation);

    public abstract ChannelFlow create(CoroutineContext context, int i, BufferOverflow bufferOverflow);

    public Flow getCollectChannel() {
        return null;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object coroutineScope = CoroutineScopeKt.coroutineScope(new CollectBlock(collector, this, null, (byte)6), continuation);
        // The suspension marker must be returned unchanged so the caller suspends too.
        if (coroutineScope == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutineScope;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // On key clashes, elements of this flow's own context override those of the incoming one.
        CoroutineContext plus = context.plus(this.context);
        BufferOverflow overflow2 = this.onBufferOverflow;
        BufferOverflow suspendOverflow = BufferOverflow.SUSPEND;
        int overflow3;
        // Only a SUSPEND request merges capacities and keeps this flow's overflow policy. Any
        // other policy takes the incoming capacity and policy as they are.
        if (onBufferOverflow == suspendOverflow) {
            // -3 and -2 are special capacities that are not summed
            if (this.capacity != -3) {
                if (capacity != -3) {
                    // When this capacity is -2, the incoming capacity is kept. When only the
                    // incoming one is -2, this capacity is kept.
                    if (this.capacity != -2) {
                        if (capacity != -2) {
                            overflow3 = this.capacity + capacity;
                            // A negative sum is treated as int overflow and clamped. For example,
                            // MAX_VALUE + 1 becomes MAX_VALUE.
                            if (overflow3 < 0) {
                                overflow3 = Integer.MAX_VALUE;
                            }
                            capacity = overflow3;
                        } else {
                            capacity = this.capacity;
                        }
                    }
                } else {
                    capacity = this.capacity;
                }
            }
            onBufferOverflow = overflow2;
        }
        // Returns the same instance when fusion changes nothing, so repeated fusion does not
        // allocate.
        if (Intrinsics.areEqual(plus, this.context) && capacity == this.capacity && onBufferOverflow == overflow2) {
            return this;
        }
        return this.create(plus, capacity, onBufferOverflow);
    }

    @Override
    public String toString() {
        ArrayList result = new ArrayList(4);
        // Fields at EmptyContext, capacity -3 or SUSPEND are left out, so an unchanged flow prints
        // as its simple class name followed by [].
        if (context != EmptyCoroutineContext.INSTANCE) {
            result.add("context=" + this.context);
        }
        if (capacity != -3) {
            result.add("capacity=" + this.capacity);
        }
        BufferOverflow value = BufferOverflow.SUSPEND;
        if (onBufferOverflow != value) {
            result.add("onBufferOverflow=" + this.onBufferOverflow);
        }
        StringBuilder builder = new StringBuilder(this.getClass().getSimpleName());
        builder.append('[');
        String joinToString = String.join(", ", result);

        builder.append(joinToString);
        builder.append(']');
        return builder.toString();
    }
}
