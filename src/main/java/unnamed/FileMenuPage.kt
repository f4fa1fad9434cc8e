package unnamed

/** What a file's action sheet shows: the menu, or the dialog an option opened. */
enum class FileMenuPage { Menu, Rename, Move, Encrypt, Delete }

/** One entry of an action sheet. */
class SheetOption(@JvmField val label: String, @JvmField val destructive: Boolean, @JvmField val onClick: () -> Unit)
