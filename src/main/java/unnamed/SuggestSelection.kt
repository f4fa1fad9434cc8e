package unnamed

/**
 * FetchWorker's (kind 1) call that asks selectionBehaviors for the selection to suggest for text.
 */
class SuggestSelection(val selection: Long, val previous: Any?, val selectionBehaviors: PlatformSelectionBehaviors, val text: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? = selectionBehaviors.suggestSelectionForLongPressOrDoubleClick(text, selection)
}
