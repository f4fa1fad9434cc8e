package unnamed

/** How a file is previewed (FileTypes.classifyMimeType). */
enum class FileKind { Image, Audio, Video, Pdf, Text }
