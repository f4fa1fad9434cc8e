package unnamed

/**
 * FetchWorker's (kind 0) second block, with what it works on.
 */
class pm(val owner: u60, val holder: h04, val request: ns, val kind: Byte)
