/*
 * Sorts files into viewer kinds by MIME type or name extension, decides whether raw bytes can be
 * shown as text, and turns an encrypted remote file into a decrypted local one. Classification and
 * decoding are pure functions over the sets declared here. Decryption downloads through the
 * client, then decrypts on the IO dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

object FileTypes {
    val imageMimeTypes = setOf("image/png", "image/jpeg", "image/gif", "image/webp", "image/avif", "image/bmp")
    val audioMimeTypes = setOf("audio/mpeg", "audio/ogg", "audio/wav", "audio/x-wav", "audio/webm", "audio/mp4", "audio/aac", "audio/flac")
    val videoMimeTypes = setOf("video/mp4", "video/webm", "video/ogg")
    val documentMimeTypes = setOf("application/json", "application/xml", "application/javascript", "application/x-sh", "application/x-yaml", "application/yaml", "application/toml", "application/sql")
    val textExtensions = setOf("txt", "md", "markdown", "csv", "tsv", "log", "json", "yaml", "yml", "toml", "ini", "cfg", "conf", "env", "xml", "html", "htm", "css", "js", "mjs", "cjs", "ts", "tsx", "jsx", "py", "rb", "rs", "go", "java", "kt", "c", "h", "cpp", "hpp", "cs", "php", "sh", "bash", "zsh", "sql", "lua", "swift", "srt", "vtt")

    /** Null for binary/undecodable content. A 2% replacement-char threshold keeps mojibake out. */
    fun decodeText(bytes: ByteArray): String? {
        // A single zero byte marks the content as binary, even if the rest is valid UTF-8.
        if (bytes.any { it == 0.toByte() }) return null
        val text = String(bytes, Charsets.UTF_8)
        // Invalid UTF-8 decodes to U+FFFD, so 3 replacements in 100 characters is 3% and gives
        // null. Empty input returns an empty string.
        val replacements = text.count { it == '\uFFFD' }
        return if (text.isNotEmpty() && replacements.toDouble() / text.length > 0.02) null else text
    }

    /**
     * Downloads the file into a temporary file, decrypts it into a randomly named file in
     * [privateDir] and always removes the temporary file; the decrypted file is removed on failure.
     */
    suspend fun decryptToTempFile(
        client: FilesApiClient,
        file: FileEntry,
        key: FileKey,
        privateDir: File,
        onProgress: ProgressListener,
    ): File {
        // Created before the try, so a failure here leaves no file to clean up.
        val ciphertext = withContext(Dispatchers.IO) { File.createTempFile("enc", null, privateDir) }
        val plaintext = File(privateDir, UUID.randomUUID().toString() + ".decrypted")
        try {
            // The stream factory opens the temporary file for writing, and download progress is
            // reported to onProgress.
            client.downloadFile(file.id, 0L, { ciphertext.outputStream() }, onProgress)
            return withContext(Dispatchers.IO) {
                key.decryptFile(ciphertext, plaintext)
                plaintext
            }
        } catch (t: Throwable) {
            // Throwable is caught, so cancellation also removes a half-written plaintext before
            // rethrowing.
            plaintext.delete()
            throw t
        } finally {
            ciphertext.delete()
        }
    }

    /**
     * Classifies by MIME type first (parameters after ';' ignored) and falls back
     * to the extension of the original name.
     */
    fun classifyMimeType(mimeType: String, originalName: String): FileKind? {
        // For example, "Text/Plain; charset=utf-8" becomes "text/plain".
        val mime = mimeType.substringBefore(';').trim().lowercase()
        when {
            mime in imageMimeTypes -> return FileKind.Image
            mime in audioMimeTypes -> return FileKind.Audio
            mime in videoMimeTypes -> return FileKind.Video
            mime == "application/pdf" -> return FileKind.Pdf
            mime.startsWith("text/") || mime in documentMimeTypes -> return FileKind.Text
        }
        // A name without a dot gives an empty extension, which is not in the set, so the result is
        // null. "notes.MD" gives Text.
        val extension = originalName.substringAfterLast('.', "").lowercase()
        return if (extension in textExtensions) FileKind.Text else null
    }
}
