package unnamed

/** How the browse list orders files; the menu shows the names as they are. */
enum class SortOption { Name, Size, Date }
