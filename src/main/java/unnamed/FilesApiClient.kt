/*
 * Wraps a JSON-over-HTTP storage API as suspend functions for accounts, folders, files, shares,
 * storage requests and encryption keys. Almost every call builds a URL with buildUrl, sends it
 * through execute (directly or through get and post), and decodes the reply with the shared json
 * instance into a response type whose field is returned. execute runs executeCall, which suspends
 * on an OkHttp enqueue and buffers the whole body, and turns any non-2xx reply into an
 * ApiException through toApiError. Uploads and downloads use transferClient instead of client, and
 * downloads run blocking on the IO dispatcher, streaming through downloadTo.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

// Client for the storage server's REST API.
class FilesApiClient(val baseUrl: HttpUrl, val client: OkHttpClient) {

    // Separate client with longer timeouts, used for uploads.
    val transferClient: OkHttpClient = client.newBuilder()
        .readTimeout(2, TimeUnit.MINUTES)
        .writeTimeout(2, TimeUnit.MINUTES)
        .connectTimeout(2, TimeUnit.MINUTES)
        .build()

    /**
     * ignoreUnknownKeys lets replies carry fields that the response types do not declare without
     * failing decoding, and it applies to error bodies in toApiError as well.
     */
    val json: Json = Json { ignoreUnknownKeys = true }

    // Invoked whenever the server answers 401.
    var authenticator: () -> Unit = {}

    /**
     * Returns whether the register reply began a session.
     */
    suspend fun register(email: String, password: String, displayName: String?) = post(
        path = "auth/register",
        serializer = RegisterResponse.Companion.serializer(),
        body = json.encodeToString(
            RegisterRequest.Companion.serializer(),
            RegisterRequest(email, password, displayName),
        ).toRequestBody(JSON_MEDIA_TYPE),
    ).session

    /**
     * The reply is decoded only as EmptyResponse and then dropped, so success means a 2xx status;
     * any failure reaches the caller as the exception thrown by execute.
     */
    suspend fun login(email: String, password: String) {
        post(
            path = "auth/login",
            serializer = EmptyResponse.Companion.serializer(),
            body = json.encodeToString(
                LoginRequest.Companion.serializer(),
                LoginRequest(email, password),
            ).toRequestBody(JSON_MEDIA_TYPE),
        )
    }

    /**
     * Sends the shared EMPTY_BODY, the JSON text {}, because a POST through OkHttp needs a body.
     */
    suspend fun logout() {
        post(
            path = "auth/logout",
            serializer = EmptyResponse.Companion.serializer(),
            body = EMPTY_BODY,
        )
    }

    suspend fun forgotPassword(email: String) {
        post(
            path = "auth/forgot-password",
            serializer = EmptyResponse.Companion.serializer(),
            body = json.encodeToString(
                ForgotPasswordRequest.Companion.serializer(),
                ForgotPasswordRequest(email),
            ).toRequestBody(JSON_MEDIA_TYPE),
        )
    }

    /**
     * Reads the profile with a plain GET through client, so a 401 here runs authenticator before
     * the ApiException is thrown.
     */
    suspend fun getCurrentUser(): UserProfile = get("auth/me", UserProfile.Companion.serializer())

    /**
     * Same empty-body POST pattern as logout, against a different path.
     */
    suspend fun logoutEverywhere() {
        post(
            path = "auth/logout-everywhere",
            serializer = EmptyResponse.Companion.serializer(),
            body = EMPTY_BODY,
        )
    }

    /**
     * Same empty-body POST pattern as logout.
     */
    suspend fun resendVerification() {
        post(
            path = "auth/resend-verification",
            serializer = EmptyResponse.Companion.serializer(),
            body = EMPTY_BODY,
        )
    }

    /**
     * A null folderId is sent as the path segment root, so getFolderContents(null) requests
     * folders/root.
     */
    suspend fun getFolderContents(folderId: String?): FolderContents {
        val response = execute(
            Request.Builder()
                .url(buildUrl("folders/${folderId ?: "root"}"))
                .build(),
            FolderContents.Companion.serializer(),
            client,
        )
        // Every returned file has its folderId overwritten with the argument, so a root listing
        // yields files whose folderId is null whatever the server sent.
        return response.copy(
            files = response.files.map { file ->
                file.copy(folderId = folderId)
            },
        )
    }

    /**
     * Returns the folder field of the reply rather than the whole response object.
     */
    suspend fun createFolder(name: String, parentId: String?) = post(
        path = "folders",
        serializer = FolderCreatedResponse.Companion.serializer(),
        body = kotlinx.serialization.json.buildJsonObject {
            put("name", JsonPrimitive(name))
            // JsonPrimitive of a null String becomes JSON null, so a null parentId still sends the
            // key as "parent_id": null instead of leaving it out.
            put("parent_id", JsonPrimitive(parentId))
        }.toRequestBody(),
    ).folder

    /**
     * Renaming and moveFolder both PATCH the same folders/{id} path and differ only in which
     * single key the body carries.
     */
    suspend fun renameFolder(folderId: String, name: String) {
        execute(
            Request.Builder()
                .url(buildUrl("folders/$folderId"))
                .method(
                    "PATCH",
                    kotlinx.serialization.json.buildJsonObject {
                        put("name", JsonPrimitive(name))
                    }.toRequestBody(),
                )
                .build(),
            EmptyResponse.Companion.serializer(),
            client,
        )
    }

    suspend fun moveFolder(folderId: String, parentId: String?) {
        execute(
            Request.Builder()
                .url(buildUrl("folders/$folderId"))
                .method(
                    "PATCH",
                    kotlinx.serialization.json.buildJsonObject {
                        // A null parentId is sent as an explicit JSON null, as in createFolder.
                        put("parent_id", JsonPrimitive(parentId))
                    }.toRequestBody(),
                )
                .build(),
            EmptyResponse.Companion.serializer(),
            client,
        )
    }

    suspend fun deleteFolder(folderId: String, recursive: Boolean) {
        val path = "folders/$folderId"
        // Only a recursive delete adds a query parameter, giving folders/{id}?recursive=1;
        // otherwise the URL has no query string.
        val url = if (recursive) buildUrl(path, "recursive" to "1") else buildUrl(path)
        execute(
            Request.Builder()
                .url(url)
                .delete()
                .build(),
            EmptyResponse.Companion.serializer(),
            client,
        )
    }

    /**
     * Only builds the URL string and sends no request, so nothing here checks that the file
     * exists.
     */
    fun getFileViewUrl(fileId: String): String = buildUrl("files/$fileId/view").toString()

    /**
     * The folderId becomes one of three path segments, for example folders/9/summary.
     */
    suspend fun getFolderSummary(folderId: String): FolderSummary = get(
        "folders/$folderId/summary",
        FolderSummary.Companion.serializer(),
    )

    /**
     * Returns the file object from the FileResponse, which carries whatever the server holds after
     * the rename.
     */
    suspend fun renameFile(fileId: String, originalName: String) = execute(
        Request.Builder()
            .url(buildUrl("files/$fileId"))
            .method(
                "PATCH",
                kotlinx.serialization.json.buildJsonObject {
                    // The key is original_name, so the body is {"original_name": "<new name>"}.
                    put("original_name", JsonPrimitive(originalName))
                }.toRequestBody(),
            )
            .build(),
        FileResponse.Companion.serializer(),
        client,
    ).file

    /**
     * A null folderId is sent as "folder_id": null rather than being left out.
     */
    suspend fun moveFile(fileId: String, folderId: String?) {
        execute(
            Request.Builder()
                .url(buildUrl("files/$fileId"))
                .method(
                    "PATCH",
                    kotlinx.serialization.json.buildJsonObject {
                        put("folder_id", JsonPrimitive(folderId))
                    }.toRequestBody(),
                )
                .build(),
            EmptyResponse.Companion.serializer(),
            client,
        )
    }

    /**
     * The Int is turned into text for the query, so a limit of 20 requests files/recent?limit=20,
     * and the files list is returned.
     */
    suspend fun getRecentFiles(limit: Int) = execute(
        Request.Builder()
            .url(buildUrl("files/recent", "limit" to limit.toString()))
            .build(),
        RecentFilesResponse.Companion.serializer(),
        client,
    ).files

    /**
     * addQueryParameter percent-encodes the query, so spaces and symbols in the search text do not
     * break the URL.
     */
    suspend fun searchFiles(query: String): SearchResponse = execute(
        Request.Builder()
            .url(buildUrl("files/search", "q" to query))
            .build(),
        SearchResponse.Companion.serializer(),
        client,
    )

    /**
     * Posts one JSON array of ids and returns the deleted field of the reply; an empty list still
     * sends {"ids": []}.
     */
    suspend fun deleteFiles(ids: List<String>) = post(
        path = "files/bulk-delete",
        serializer = BulkDeleteResponse.Companion.serializer(),
        body = kotlinx.serialization.json.buildJsonObject {
            put("ids", kotlinx.serialization.json.buildJsonArray {
                // Each id becomes a JSON string in the order given.
                ids.forEach { add(JsonPrimitive(it)) }
            })
        }.toRequestBody(),
    ).deleted

    /**
     * Deletes one file with a DELETE and no body; the reply is checked only for a 2xx status.
     */
    suspend fun deleteFile(fileId: String) {
        execute(
            Request.Builder()
                .url(buildUrl("files/$fileId"))
                .delete()
                .build(),
            EmptyResponse.Companion.serializer(),
            client,
        )
    }

    /**
     * Uses transferClient for its two-minute timeouts, and the body is a FileRequestBody built
     * from the file and the progress listener.
     */
    suspend fun uploadFile(file: UploadFile, folderId: String?, progressListener: ProgressListener) = execute(
        Request.Builder()
            .url(
                if (folderId == null) {
                    // With no folder the upload URL carries no folder_id parameter at all.
                    buildUrl("files/upload")
                } else {
                    // The folder id goes in the query string, giving files/upload?folder_id=<id>.
                    buildUrl("files/upload", "folder_id" to folderId)
                },
            )
            .header("X-File-Name", URLEncoder.encode(file.name, "UTF-8").replace("+", "%20"))
            // Only encryption wraps the upload stream; the server keeps the flag that listings show.
            .apply { if (file.wrap != null) header("X-Encrypted", "1") }
            .method(
                "POST",
                FileRequestBody(file, progressListener),
            )
            .build(),
        FileResponse.Companion.serializer(),
        transferClient,
    ).file

    /**
     * Sends the manifest as bundle together with expected_revision in one PUT and returns the
     * revision field of the reply.
     */
    suspend fun updateEncryptionKey(manifest: String, expectedRevision: Int): Int {
        val body = JsonObject(
            mapOf(
                "bundle" to JsonPrimitive(manifest),
                "expected_revision" to JsonPrimitive(expectedRevision),
            ),
        )
        // PUT is set through method, since Request.Builder has no shortcut that takes this JSON
        // body.
        val request = Request.Builder()
            .url(buildUrl("auth/encryption-key"))
            .method("PUT", body.toRequestBody())
            .build()
        // Uses the regular client, not transferClient, so the default timeouts apply.
        return execute(request, EncryptionKeyRevisionResponse.Companion.serializer(), client).revision
    }

    /**
     * The reason text goes under the key message, and the request field of the reply is returned.
     */
    suspend fun createStorageRequest(reason: String) = post(
        path = "storage-requests",
        serializer = StorageRequestResponse.Companion.serializer(),
        body = kotlinx.serialization.json.buildJsonObject {
            put("message", JsonPrimitive(reason))
        }.toRequestBody(),
    ).request

    suspend fun getStorageHistory() = get(
        "storage-requests/history",
        StorageRequestHistoryResponse.Companion.serializer(),
    ).requests

    /**
     * Returns the server's message text from the AccountUpdateResponse, not a status flag.
     */
    suspend fun changePassword(currentPassword: String, newPassword: String) = post(
        path = "auth/change-password",
        serializer = AccountUpdateResponse.Companion.serializer(),
        body = kotlinx.serialization.json.buildJsonObject {
            put("current_password", JsonPrimitive(currentPassword))
            put("new_password", JsonPrimitive(newPassword))
        }.toRequestBody(),
    ).message

    /**
     * Deletes through storage-requests/mine, the same path getStorageRequests reads.
     */
    suspend fun deleteStorageRequests() {
        execute(
            Request.Builder()
                .url(buildUrl("storage-requests/mine"))
                .delete()
                .build(),
            EmptyResponse.Companion.serializer(),
            client,
        )
    }

    /**
     * Folder targets use the folders/ prefix and every other target type uses files/, so a folder
     * with id 7 reads folders/7/shares.
     */
    suspend fun getShares(target: ShareTarget) = get(
        path = "${if (target.type == ShareTargetType.Folder) "folders/" else "files/"}${target.id}/shares",
        serializer = SharesResponse.Companion.serializer(),
    ).shares

    /**
     * The password travels in a JSON body on a DELETE, so the method is named explicitly with the
     * body attached.
     */
    suspend fun deleteAccount(password: String) {
        execute(
            Request.Builder()
                .url(buildUrl("auth/me"))
                .method(
                    "DELETE",
                    kotlinx.serialization.json.buildJsonObject {
                        put("password", JsonPrimitive(password))
                    }.toRequestBody(),
                )
                .build(),
            EmptyResponse.Companion.serializer(),
            client,
        )
    }

    /**
     * Returns only the announcements list from the reply.
     */
    suspend fun getAnnouncements() = get("announcements", AnnouncementsResponse.Companion.serializer()).announcements

    /**
     * Lists folders through folders with no id segment, unlike getFolderContents.
     */
    suspend fun listFolders() = get("folders", FoldersResponse.Companion.serializer()).folders

    suspend fun getStorageRequests() = get(
        "storage-requests/mine",
        StorageRequestResponse.Companion.serializer(),
    ).request

    /**
     * Reads every share from the top-level shares path, unlike getShares, which is scoped to one
     * file or folder.
     */
    suspend fun listAllShares() = get("shares", SharesResponse.Companion.serializer()).shares

    /**
     * Shares are addressed under files/share/{id} whether the shared item is a file or a folder.
     */
    suspend fun deleteShare(shareId: String) {
        execute(
            Request.Builder()
                .url(buildUrl("files/share/$shareId"))
                .delete()
                .build(),
            EmptyResponse.Companion.serializer(),
            client,
        )
    }

    /**
     * Only settings wrapped in PresentField are written; any other value leaves its key out of the
     * body, and a PresentField holding null sends an explicit JSON null.
     */
    suspend fun updateShare(
        shareId: String,
        settings: ShareUpdate,
    ) = execute(
        Request.Builder()
            .url(buildUrl("files/share/$shareId"))
            .method(
                "PATCH",
                kotlinx.serialization.json.buildJsonObject {
                    (settings.expiresInHours as? PresentField<*>)?.let { option ->
                        put("expires_in_hours", JsonPrimitive(option.value as Number?))
                    }
                    (settings.maxDownloads as? PresentField<*>)?.let { option ->
                        put("max_downloads", JsonPrimitive(option.value as Number?))
                    }
                    (settings.password as? PresentField<*>)?.let { option ->
                        put("password", JsonPrimitive(option.value as String?))
                    }
                }.toRequestBody(),
            )
            .build(),
        ShareResponse.Companion.serializer(),
        client,
    ).share

    /**
     * The share URL is the base URL plus s/ and the share's token, built locally without a
     * request.
     */
    fun getShareUrl(share: ShareLink): String = buildUrl("s/${share.token}").toString()

    /**
     * Uses the same folder-or-file prefix choice as getShares, posting EMPTY_BODY to .../share.
     */
    suspend fun createShare(target: ShareTarget) = post(
        path = "${if (target.type == ShareTargetType.Folder) "folders/" else "files/"}${target.id}/share",
        serializer = ShareResponse.Companion.serializer(),
        body = EMPTY_BODY,
    ).share

    /**
     * The current password is sent under the key password, next to new_email.
     */
    suspend fun changeEmail(currentPassword: String, newEmail: String) = post(
        path = "auth/change-email",
        serializer = AccountUpdateResponse.Companion.serializer(),
        body = kotlinx.serialization.json.buildJsonObject {
            put("password", JsonPrimitive(currentPassword))
            put("new_email", JsonPrimitive(newEmail))
        }.toRequestBody(),
    ).message

    /**
     * Fetches the stored key through a plain GET with the regular client.
     */
    suspend fun getEncryptionKey(): EncryptionKeyResponse =
        get("auth/encryption-key", EncryptionKeyResponse.Companion.serializer())

    suspend fun <T> execute(
        request: Request,
        serializer: KSerializer<T>,
        client: OkHttpClient,
    ): T {
        // executeCall has already read the whole body and closed the response, so only the code
        // and the bytes are used below.
        val response = executeCall(client.newCall(request))
        val code = response.code
        // A 401 runs the authenticator callback first; it does not retry, and because 401 is
        // outside 2xx the call still throws.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            authenticator()
        }
        // Any code from 200 to 299 counts as success; a 404, for example, becomes the ApiException
        // that toApiError builds from the body.
        if (200 > code || code >= 300) throw toApiError(response)

        return try {
            // The whole body is decoded as UTF-8 text with the caller's serializer.
            json.decodeFromString(serializer, response.body.decodeToString())
        } catch (e: SerializationException) {
            // A malformed 2xx body becomes an ApiException that keeps the real status code and
            // carries no field.
            throw ApiException(code, "Got an unexpected response. Try again shortly.", null)
        }
    }

    /**
     * Also serves downloadFileBlock, which wraps its own error reply into an HttpResult first.
     */
    fun toApiError(response: HttpResult): ApiException {
        val error = try {
            // The body is read as an ErrorResponse JSON object to take its message and field.
            json.decodeFromString(ErrorResponse.Companion.serializer(), response.body.decodeToString())
        } catch (e: SerializationException) {
            // When the body is not valid JSON of that shape, the defaults of ErrorResponse()
            // supply the message and field.
            ErrorResponse()
        }
        return ApiException(response.code, error.message, error.field)
    }

    companion object {
        /**
         * Shared media type for every JSON body this client sends.
         */
        @JvmField
        val JSON_MEDIA_TYPE: MediaType = "application/json".toMediaType()

        /**
         * One RequestBody instance is reused by every empty POST; it is built from a fixed string,
         * so it can be written more than once.
         */
        @JvmField
        val EMPTY_BODY: RequestBody = "{}".toRequestBody(JSON_MEDIA_TYPE)

        /**
         * Serializes the object to JSON text and marks it application/json.
         */
        @JvmStatic
        fun JsonObject.toRequestBody(): RequestBody = toString().toRequestBody(JSON_MEDIA_TYPE)

        /**
         * Bridges the callback API of OkHttp to a suspend function, and cancelling the coroutine
         * cancels the call.
         */
        @JvmStatic
        suspend fun executeCall(call: Call): HttpResult =
            suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation { call.cancel() }
                // enqueue runs the call on the dispatcher of OkHttp, so the caller's thread is not
                // blocked.
                call.enqueue(
                    object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            // After cancellation the continuation is already finished, so the
                            // error is dropped instead of resumed twice.
                            if (continuation.isCancelled) return
                            // No answer from the server reaches callers as an ApiException of the
                            // Unavailable kind; a local file's error keeps its own message.
                            continuation.resumeWithException(
                                e as? ReportableIOException
                                    ?: ApiException(0, "Couldn't reach the server. Check your connection and try again.", null),
                            )
                        }

                        // Called for any HTTP status, including 4xx and 5xx, which execute sorts
                        // out afterwards.
                        override fun onResponse(call: Call, response: Response) {
                            // The whole body is read into memory and the response is closed before
                            // resuming, so this path suits small JSON replies; downloads stream
                            // through downloadTo instead. A body cut off while it is read fails like
                            // no answer at all.
                            response.use {
                                // A failure while reading is passed to onFailure and returns from
                                // there, so it reaches the caller as the same error as a failed
                                // connection.
                                val body = try { it.body!!.bytes() } catch (io: IOException) { return onFailure(call, io) }
                                // The HttpResult holds the status code and a byte copy, so it
                                // stays usable after use closes the response.
                                continuation.resume(HttpResult(it.code, body))
                            }
                        }
                    },
                )
            }

        // Copies the response body into the stream opened at the given offset, reporting the bytes written so far.
        @JvmStatic
        fun downloadTo(
            response: Response,
            offset: Long,
            openOutput: (Long) -> OutputStream,
            onProgress: (Long) -> Unit,
        ) {
            // openOutput receives the resume offset so the sink can append from that position.
            val output = try {
                openOutput(offset)
            } catch (e: ReportableIOException) {
                // A ReportableIOException is rethrown as is so its own message reaches the caller.
                throw e
            } catch (io: IOException) {
                // Any other IOException from opening the sink is wrapped as a FileSaveException.
                throw FileSaveException("Couldn't save the file", io)
            }
            // use closes the output stream on both normal completion and an exception.
            output.use {
                // Errors while reading the network stream are not wrapped here and propagate as
                // IOException.
                val input = response.body!!.source().inputStream()
                // The copy moves at most 65536 bytes per read.
                val buffer = ByteArray(65536)
                // Progress counts from offset, so a resume at 1000 followed by a 65536-byte read
                // reports 66536.
                var current = offset
                while (true) {
                    // A negative count marks the end of the body and ends the loop.
                    val read = input.read(buffer)
                    if (read < 0) break
                    try {
                        // Only write errors are mapped, with the same rule used when opening the
                        // sink.
                        output.write(buffer, 0, read)
                    } catch (e: ReportableIOException) {
                        throw e
                    } catch (io: IOException) {
                        throw FileSaveException("Couldn't save the file", io)
                    }
                    current += read
                    // onProgress runs on the downloading thread after each chunk.
                    onProgress(current)
                }
            }
        }
    }

    /**
     * Moves the blocking download onto Dispatchers.IO so callers can invoke it from any coroutine
     * context.
     */
    suspend fun downloadFile(
        fileId: String,
        offset: Long,
        openOutput: (Long) -> OutputStream,
        onProgress: (Long) -> Unit,
    ) {
        // withContext returns only when the whole body has been copied or an exception is thrown.
        withContext(Dispatchers.IO) {
            downloadFileBlock(fileId, offset, openOutput, onProgress)
        }
    }

    /**
     * Runs a synchronous call and must not be invoked from a thread that cannot block.
     */
    private fun downloadFileBlock(
        fileId: String,
        offset: Long,
        openOutput: (Long) -> OutputStream,
        onProgress: (Long) -> Unit,
    ) {
        // A Range header asks the server for the bytes from offset onward, for example bytes=1000-
        // for offset 1000.
        val request = Request.Builder()
            .url(buildUrl("files/$fileId/download"))
            .apply { if (offset != 0L) header("Range", "bytes=$offset-") }
            .build()
        // use closes the response even when toApiError or downloadTo throws.
        transferClient.newCall(request).execute().use { response ->
            if (response.code !in 200..299) {
                // Error replies are buffered into an HttpResult so toApiError can parse them the
                // same way as other calls.
                throw toApiError(HttpResult(response.code, response.body!!.bytes()))
            }
            // A 2xx reply is streamed straight into the sink without being buffered in memory.
            downloadTo(response, offset, openOutput, onProgress)
        }
    }

    /**
     * Plain GET through the regular client; each decoded reply passes through execute.
     */
    suspend fun <T> get(
        path: String,
        serializer: KSerializer<T>,
    ): T = execute(
        Request.Builder()
            .url(buildUrl(path))
            .build(),
        serializer,
        client,
    )

    /**
     * POST through the regular client with the caller's body, decoded by execute.
     */
    suspend fun <T> post(
        path: String,
        serializer: KSerializer<T>,
        body: RequestBody,
    ): T = execute(
        Request.Builder()
            .url(buildUrl(path))
            .method("POST", body)
            .build(),
        serializer,
        client,
    )

    /**
     * Each parameter becomes one query entry in the order given; a pair with a null value adds the
     * name without a value.
     */
    fun buildUrl(
        path: String,
        vararg params: Pair<String, String?>,
    ): HttpUrl {
        // newBuilder copies baseUrl, so every call starts from the same base unchanged.
        val builder = baseUrl.newBuilder()
        // addPathSegments splits on slashes and encodes each segment, so "folders/7/summary"
        // becomes three segments appended to the base path.
        builder.addPathSegments(path)
        for ((name, value) in params) {
            // Each value is percent-encoded, as in the search query "q".
            builder.addQueryParameter(name, value)
        }
        // buildUrl("files/recent", "limit" to "20") yields the base path followed by
        // files/recent?limit=20.
        return builder.build()
    }

}
