package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** A preview's text: tapping it hands the text on to [onOpen]. */
class ContentFunction(@JvmField val onOpen: Function1<Any?, Any?>, @JvmField val label: String) : Function2<Composer, Int, kotlin.Unit> {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        Text(label, Modifier.clickable { onOpen(label) })
    }
}

/** A file's details in its preview (kind 6): its type and size. */
class LinkAction(@JvmField val entry: FileEntry, @JvmField val kind: Byte) : Function2<Composer, Int, kotlin.Unit> {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        Text(entry.mimeType.ifEmpty { "application/octet-stream" } + " \u00b7 " + ByteUtils.formatBytes(entry.size))
    }
}
