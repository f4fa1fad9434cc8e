package unnamed

/**
 * Compose foundation's NestedScrollScope (internal there): the scope FetchWorker (kind 0) runs in.
 */
interface NestedScrollScope
