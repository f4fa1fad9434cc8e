package unnamed

import androidx.compose.foundation.gestures.BringIntoViewSpec

/**
 * FetchWorker's (kind 0) block run after each animation frame, with what it works on.
 */
class AfterAnimationFrame(val node: ContentInViewNode, val animationState: UpdatableAnimationState, val bringIntoViewSpec: BringIntoViewSpec, val kind: Byte)
