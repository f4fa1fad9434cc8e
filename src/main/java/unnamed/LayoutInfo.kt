package unnamed

/**
 * The items a LayoutState can settle at and the offset of each (same order).
 */
class LayoutInfo(val items: List<Any?>, val positions: FloatArray)
