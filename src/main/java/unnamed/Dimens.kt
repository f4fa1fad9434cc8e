package unnamed

/** Sizes (dp) that copied library code reads; the context-menu divider's come from ContextMenuSpec. */
object Dimens {
    const val dividerPadding: Float = 8f
    const val dividerThickness: Float = 1f

}
