package unnamed

/**
 * A request that FetchWorker (kind 0) hands to its owner.
 */
interface ns
