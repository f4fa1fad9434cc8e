package unnamed

/**
 * A text view that FetchWorker (kind 1) sizes: its layout l() (content a with text k and size),
 * its converter b, where new content goes (c) and its last size w.
 */
abstract class vp3(val b: qb2, val c: (Any?) -> Unit) {
    var w: dr3? = null

    abstract fun l(): Layout

    class Layout(val a: Content)

    class Content(val k: String, val size: Long)

    companion object {
        /** The content with a new packed size. */
        @JvmStatic
        fun b(content: Content, size: Long): Content = Content(content.k, size)
    }
}
