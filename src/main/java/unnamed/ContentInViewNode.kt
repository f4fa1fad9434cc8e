package unnamed

import androidx.compose.foundation.gestures.BringIntoViewSpec

/**
 * Compose foundation's ContentInViewNode as FetchWorker (kind 0) uses it: the node whose scroll
 * delta (calculateScrollDelta) the animation runs to zero.
 */
interface ContentInViewNode {
    fun calculateScrollDelta(bringIntoViewSpec: BringIntoViewSpec, value: Long): Any?
}
