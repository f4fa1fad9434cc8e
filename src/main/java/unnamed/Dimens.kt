package unnamed

/** Sizes (dp) that copied library code reads; the context-menu divider's come from ContextMenuSpec. */
object Dimens {
    const val dividerPadding: Float = 8f
    const val dividerThickness: Float = 1f

    /** A button's leading and trailing space (material3 BaselineButtonTokens), read by LayoutDefaults. */
    const val horizontalPadding: Float = 24f
    const val verticalPadding: Float = 24f
}
