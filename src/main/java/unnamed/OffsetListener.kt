package unnamed

/**
 * The scope a LayoutState's item selection moves the offset through.
 */
class OffsetListener(val state: LayoutState)
