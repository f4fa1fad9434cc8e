package unnamed

import kotlinx.coroutines.Job

/**
 * FetchWorker's (kind 0) first block, with what it works on.
 */
class zc(val owner: u60, val holder: h04, val handler: Job, val scope: f33)
