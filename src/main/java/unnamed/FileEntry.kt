package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One file as the server lists it (folder listings, search, rename and upload replies). */
@Serializable
data class FileEntry(
    @JvmField val id: String,
    @JvmField @SerialName("original_name") val name: String,
    @JvmField @SerialName("folder_id") val folderId: String? = null,
    @JvmField val size: Long = 0L,
    @JvmField @SerialName("mime_type") val mimeType: String = "",
    /** ISO-8601 time of the last change. */
    @JvmField @SerialName("modified_at") val modifiedAt: String = "",
    @JvmField @SerialName("download_url") val downloadUrl: String? = null,
    @JvmField val encrypted: Boolean = false,
)
