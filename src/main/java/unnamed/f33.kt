package unnamed

/**
 * The scope FetchWorker (kind 0) runs in.
 */
interface f33
