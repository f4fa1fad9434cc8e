package unnamed

import kotlinx.coroutines.Job

/**
 * FetchWorker's (kind 0) block run before each animation frame, with what it works on.
 */
class BeforeAnimationFrame(val node: ContentInViewNode, val animationState: UpdatableAnimationState, val animationJob: Job, val scope: NestedScrollScope)
