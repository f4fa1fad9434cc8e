package unnamed

import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException

// The request and reply bodies of the server's REST API (FilesApiClient), as JSON with snake_case names.
// Times are ISO-8601 strings; sizes are bytes.

/** Registration; RegistrationSerializer is its generated serializer. */
@Serializable(with = RegistrationSerializer::class)
data class RegisterRequest(
    @JvmField val email: String,
    @JvmField val password: String,
    @JvmField val displayName: String? = null,
) {
    constructor(seen: Int, email: String?, password: String?, displayName: String?) : this(
        email ?: throw SerializationException("Field 'email' is required"),
        password ?: throw SerializationException("Field 'password' is required"),
        displayName,
    )
}

/** Whether registering began a session; RegisterResponseSerializer is its generated serializer. */
@Serializable(with = RegisterResponseSerializer::class)
data class RegisterResponse(@JvmField val session: Boolean = false) {
    constructor(seen: Int, session: Boolean) : this(session)
}

@Serializable
data class LoginRequest(val email: String, val password: String)

@Serializable
data class ForgotPasswordRequest(val email: String)

@Serializable
class EmptyResponse

@Serializable
data class ErrorResponse(
    val message: String = "Something went wrong. Try again shortly.",
    val field: String? = null,
)

@Serializable
data class StorageInfo(
    @JvmField @SerialName("used_bytes") val usedBytes: Long = 0,
    @JvmField @SerialName("quota_bytes") val quotaBytes: Long = 0,
)

@Serializable
data class UserProfile(
    val id: String,
    val email: String,
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("show_name_on_shares") val showNameOnShares: Boolean = false,
    val storage: StorageInfo = StorageInfo(),
)

@Serializable
data class FolderEntry(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField @SerialName("parent_id") val parentId: String? = null,
    @JvmField @SerialName("created_at") val createdAt: String = "",
)

/** One folder's listing; folder is null for the root. */
@Serializable
data class FolderContents(
    @JvmField val folder: FolderEntry? = null,
    @JvmField val folders: List<FolderEntry> = emptyList(),
    @JvmField val files: List<FileEntry> = emptyList(),
)

@Serializable
data class FolderCreatedResponse(val folder: FolderEntry)

@Serializable
data class FoldersResponse(val folders: List<FolderEntry>)

@Serializable
data class FolderSummary(
    @JvmField @SerialName("folder_count") val folderCount: Int = 0,
    @JvmField @SerialName("file_count") val fileCount: Int = 0,
    @JvmField @SerialName("total_size") val totalSize: Long = 0,
)

@Serializable
data class FileResponse(val file: FileEntry)

@Serializable
data class RecentFilesResponse(val files: List<FileEntry>)

@Serializable
data class SearchResponse(
    @JvmField val folders: List<FolderEntry> = emptyList(),
    @JvmField val files: List<FileEntry> = emptyList(),
)

@Serializable
data class BulkDeleteResponse(val deleted: Int)

/** The wrapped key bundle (null when encryption isn't set up) and its revision. */
@Serializable
data class EncryptionKeyResponse(
    @SerialName("revision") val version: Int = 0,
    @SerialName("bundle") val encryptedKey: String? = null,
)

@Serializable
data class EncryptionKeyRevisionResponse(val revision: Int)

/** A request for more storage; status is "pending", "approved" or "denied", quota the granted bytes. */
@Serializable
data class StorageRequest(
    @JvmField val id: String,
    @JvmField val message: String,
    @JvmField val status: String,
    @JvmField @SerialName("quota_bytes") val quota: Long? = null,
    @JvmField @SerialName("created_at") val createdAt: String = "",
)

@Serializable
data class StorageRequestResponse(val request: StorageRequest? = null)

@Serializable
data class StorageRequestHistoryResponse(val requests: List<StorageRequest>)

@Serializable
data class AccountUpdateResponse(val message: String)

@Serializable
data class Announcement(val id: String, val title: String, val message: String)

@Serializable
data class AnnouncementsResponse(val announcements: List<Announcement>)

/** The server's update advice for this app: version codes and where to get the newest. */
@Serializable
data class ClientConfig(
    @SerialName("minimum_version") val minimumVersion: Long = 0,
    @SerialName("latest_version") val latestVersion: Long = 0,
    @SerialName("download_url") val downloadUrl: String? = null,
)

enum class ShareTargetType { Folder, File }

/** The file or folder that share links point at. */
data class ShareTarget(@JvmField val type: ShareTargetType, @JvmField val id: String, @JvmField val name: String)

/** A share link; its address is FilesApiClient.getShareUrl. itemId is null once the item is gone. */
@Serializable
data class ShareLink(
    @JvmField val id: String,
    @JvmField val token: String,
    @JvmField @SerialName("item_type") val itemType: String,
    @JvmField @SerialName("item_id") val itemId: String? = null,
    @JvmField @SerialName("item_name") val itemName: String? = null,
    @JvmField @SerialName("download_count") val downloadCount: Long = 0,
    @JvmField @SerialName("max_downloads") val maxDownloads: Long? = null,
    @JvmField @SerialName("expires_at") val expiresAt: String? = null,
    @JvmField @SerialName("has_password") val hasPassword: Boolean = false,
)

@Serializable
data class SharesResponse(val shares: List<ShareLink>)

@Serializable
data class ShareResponse(val share: ShareLink)

/** One setting of a ShareUpdate: left as it is (NoSelection) or set to a value, null clearing it. */
sealed interface ShareField<out T>

data class PresentField<out T>(val value: T) : ShareField<T>

object NoSelection : ShareField<Nothing>

data class ShareUpdate(
    val expiresInHours: ShareField<Int?> = NoSelection,
    val maxDownloads: ShareField<Long?> = NoSelection,
    val password: ShareField<String?> = NoSelection,
)

/** A file to upload: opened for each attempt; wrap (e.g. encryption) sees everything written. */
class UploadFile(
    val name: String,
    val size: Long?,
    val mimeType: String,
    val open: () -> InputStream,
    val wrap: ((OutputStream) -> OutputStream)? = null,
)

/** Bytes sent or received so far. */
typealias ProgressListener = (Long) -> Unit

/** A whole HTTP answer: its status and body. */
class HttpResult(val code: Int, val body: ByteArray)
