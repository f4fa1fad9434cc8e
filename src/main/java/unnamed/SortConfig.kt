package unnamed

/** The browse list's order for files: by [option], reversed unless [ascending]. */
data class SortConfig(@JvmField val option: SortOption, @JvmField val ascending: Boolean)
