package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Compose foundation's PlatformSelectionBehaviors as FetchWorker (kind 1) uses it:
 * suggestSelectionForLongPressOrDoubleClick finds the selection to suggest for a text, run in
 * coroutineContext.
 */
interface PlatformSelectionBehaviors {
    val coroutineContext: CoroutineContext

    suspend fun suggestSelectionForLongPressOrDoubleClick(text: String, selection: Long): TextRange?
}
