package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * ChannelFlow's collect block: produces the flow's elements into a channel (collectTo) and emits
 * them all to collector.
 */
class CollectBlock(val collector: FlowCollector<Any?>, val flow: ChannelFlow, completion: Continuation<*>?, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // -3 (optional channel) produces through a buffered (-2) channel.
        val channel = scope.produce<Any?>(flow.context, if (flow.capacity == -3) -2 else flow.capacity) {
            flow.collectTo(this)
        }
        collector.emitAll(channel)
    }
}
