package unnamed

import kotlinx.coroutines.channels.SendChannel

/**
 * Channel calls whose Kotlin names Java can't call (MagnifierNode).
 */
object ChannelOps {
    /** Sends [element] if the channel has room now, without suspending; true when it was sent. */
    @JvmStatic
    fun trySend(channel: SendChannel<Any?>, element: Any?): Boolean = channel.trySend(element).isSuccess
}
