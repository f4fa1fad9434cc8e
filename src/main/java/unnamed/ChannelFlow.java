/*
 * Base for flows backed by a channel, carrying a coroutine context, a buffer capacity and an
 * overflow strategy. Collecting runs a coroutine scope around a CollectBlock built from the
 * collector and this flow. It returns the suspension marker when the scope suspends and Unit when
 * it finishes at once. fuse merges an outer operator's settings with this flow's, and only asks
 * the subclass for a new instance through create when something changed. Subclasses supply
 * collectTo, which is given a ProducerScope, and create.
 */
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
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.FusibleFlow;

/**
 * A copy of kotlinx.coroutines' flow.internal.ChannelFlow (fuse and toString as there).
 */
public abstract class ChannelFlow implements FusibleFlow {
    public final CoroutineContext context;

    /**
     * May hold the special values OPTIONAL_CHANNEL or BUFFERED, which fuse does not add to another
     * capacity.
     */
    public final int capacity;

    public final BufferOverflow onBufferOverflow;

    public ChannelFlow(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    public abstract Object collectTo(ProducerScope producerScope, Continuation continuation);

    public abstract ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

    /**
     * Returns null unless a subclass overrides it.
     */
    public Flow dropChannelOperators() {
        return null;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // coroutineScope returns only after every child started in that scope has finished, or
        // hands back the suspension marker.
        Object coroutineScope = CoroutineScopeKt.coroutineScope(new CollectBlock(collector, this, null, (byte)6), continuation);
        if (coroutineScope == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutineScope;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // The incoming context is on the left of plus, so any key already present in this.context
        // wins over the incoming one.
        CoroutineContext newContext = context.plus(this.context);
        BufferOverflow ownOverflow = this.onBufferOverflow;
        int sum;
        // Only a SUSPEND request merges capacities. Any other strategy passes through unchanged
        // together with the incoming capacity, replacing this flow's pair.
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            // OPTIONAL_CHANNEL and BUFFERED are special capacities that are not summed
            if (this.capacity != Channel.OPTIONAL_CHANNEL) {
                if (capacity != Channel.OPTIONAL_CHANNEL) {
                    // When this capacity is BUFFERED, the incoming capacity is kept. When only the
                    // incoming one is BUFFERED, this capacity is kept.
                    if (this.capacity != Channel.BUFFERED) {
                        if (capacity != Channel.BUFFERED) {
                            // For example, 64 fused with 32 gives 96. Integer.MAX_VALUE plus 10
                            // wraps to a negative int and is clamped back to Integer.MAX_VALUE.
                            sum = this.capacity + capacity;
                            if (sum < 0) {
                                sum = Integer.MAX_VALUE;
                            }
                            capacity = sum;
                        } else {
                            capacity = this.capacity;
                        }
                    }
                } else {
                    // An incoming OPTIONAL_CHANNEL leaves this flow's capacity as it is.
                    capacity = this.capacity;
                }
            }
            // Under SUSPEND, this flow's own overflow strategy is kept whatever the capacities
            // were.
            onBufferOverflow = ownOverflow;
        }
        // Context is compared by equality and the rest by value, so a fuse that changes nothing
        // returns this same instance.
        if (Intrinsics.areEqual(newContext, this.context) && capacity == this.capacity && onBufferOverflow == ownOverflow) {
            return this;
        }
        return this.create(newContext, capacity, onBufferOverflow);
    }

    @Override
    public String toString() {
        ArrayList result = new ArrayList(4);
        // Fields at EmptyCoroutineContext, capacity OPTIONAL_CHANNEL or SUSPEND are left out, so an unchanged flow prints
        // as its simple class name followed by [].
        if (context != EmptyCoroutineContext.INSTANCE) {
            result.add("context=" + this.context);
        }
        if (capacity != Channel.OPTIONAL_CHANNEL) {
            result.add("capacity=" + this.capacity);
        }
        BufferOverflow value = BufferOverflow.SUSPEND;
        if (onBufferOverflow != value) {
            result.add("onBufferOverflow=" + this.onBufferOverflow);
        }
        // For example, a flow with only capacity 64 set prints as its simple name followed by
        // [capacity=64].
        StringBuilder builder = new StringBuilder(this.getClass().getSimpleName());
        builder.append('[');
        String joinToString = String.join(", ", result);

        builder.append(joinToString);
        builder.append(']');
        return builder.toString();
    }
}
