package unnamed

/**
 * The owner that answers FetchWorker's (kind 0) request (Q0).
 */
interface u60 {
    fun Q0(request: ns, value: Long): Any?
}
