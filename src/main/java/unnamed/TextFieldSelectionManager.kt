package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Compose foundation's TextFieldSelectionManager as FetchWorker (kind 1) uses it: its value, its
 * offsetMapping, where a new value goes (onValueChange) and its latestSelection.
 */
abstract class TextFieldSelectionManager(val offsetMapping: OffsetMapping, val onValueChange: (TextFieldValue) -> Unit) {
    var latestSelection: TextRange? = null

    abstract val value: TextFieldValue

    companion object {
        /** The value with annotatedString and a packed selection. */
        @JvmStatic
        fun createTextFieldValue(annotatedString: AnnotatedString, selection: Long): TextFieldValue =
            TextFieldValue(annotatedString, androidx.compose.ui.text.TextRange((selection shr 32).toInt(), selection.toInt()))
    }
}
