// STAND-IN for the app's own storage server (see the comment on StubServer below and the README).
package party.magicalgirl.share.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * STAND-IN for the app's own storage server, which can't be had here: a small in-memory server for the
 * tests and the README's start command, serving exactly the calls that FilesApiClient and AccountManager
 * make. Accounts, sessions (by cookie), folders, files, share links, storage requests and the
 * encryption-key bundle are kept in memory and do their real work; errors answer with their status and
 * a JSON body {message, field}. It listens on the loopback address, on a free port unless one is given.
 */
class StubServer(port: Int = 0) {
    /** The app's update advice (GET client/android). */
    var minimumVersion = 0L
    var latestVersion = 0L
    var downloadUrl: String? = null

    /** Whether registering signs the new account in, or leaves it to sign in. */
    var signInOnRegister = true

    /** The storage quota a new account gets. */
    var defaultQuota = 1L shl 30

    /** Announcements as (title, message). */
    val announcements = mutableListOf<Pair<String, String>>()

    /** Mail the server would send, as "kind:address". */
    val mail = mutableListOf<String>()

    private class Account(val id: String, var email: String, var password: String, var displayName: String?, var quota: Long) {
        var showName = false
        var keyBundle: String? = null
        var keyRevision = 0
    }

    private class Folder(val id: String, val owner: String, var name: String, var parentId: String?, val createdAt: String)

    private class StoredFile(val id: String, val owner: String, var folderId: String?, var name: String, val mime: String, val data: ByteArray, val encrypted: Boolean = false) {
        var modifiedAt = Instant.now().toString()
        var order = 0L
    }

    private class Share(val id: String, val token: String, val owner: String, val itemType: String, val itemId: String) {
        var expiresAt: Instant? = null
        var maxDownloads: Long? = null
        var password: String? = null
        var downloads = 0L
        fun active() = expiresAt.let { it == null || !Instant.now().isAfter(it) } && maxDownloads.let { it == null || downloads < it }
    }

    private class StorageRequest(val id: String, val owner: String, val message: String, val createdAt: String) {
        var status = "pending"
        var quota: Long? = null
    }

    private val accounts = mutableMapOf<String, Account>()
    private val sessions = mutableMapOf<String, String>()
    private val folders = mutableMapOf<String, Folder>()
    private val files = mutableMapOf<String, StoredFile>()
    private val shares = mutableMapOf<String, Share>()
    private val requests = mutableListOf<StorageRequest>()
    private var clock = 0L

    private class Fail(val status: Int, message: String, val field: String? = null) : Exception(message)

    private class Reply(val status: Int, val body: ByteArray, val type: String = "application/json", val headers: Map<String, String> = emptyMap())

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
        executor = Executors.newCachedThreadPool { Thread(it, "stub-server").apply { isDaemon = true } }
        start()
    }

    /** The address to set as the app's server_url. */
    val baseUrl: String get() = "http://${http.address.hostString}:${http.address.port}/"

    fun stop() = http.stop(0)

    /** An admin's answer to the account's pending storage request: a new quota approves it, null denies it. */
    @Synchronized
    fun reviewStorageRequest(email: String, quota: Long?) {
        val account = accounts.values.first { it.email == email }
        val request = requests.first { it.owner == account.id && it.status == "pending" }
        request.status = if (quota != null) "approved" else "denied"
        request.quota = quota
        if (quota != null) account.quota = quota
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val call = Call(exchange, exchange.requestBody.readBytes())
            synchronized(this) { route(call) }
        } catch (f: Fail) {
            json(f.status) { put("message", f.message); if (f.field != null) put("field", f.field) }
        } catch (e: Exception) {
            if (e is IllegalArgumentException || e is ClassCastException) json(400) { put("message", "That request can't be read.") }
            else json(500) { put("message", "The server failed: $e") }
        }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.responseHeaders.set("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.write(reply.body)
    }

    private inner class Call(val exchange: HttpExchange, val body: ByteArray) {
        val method: String = exchange.requestMethod
        val path = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { decode(it) }
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }
        val json: JsonObject by lazy { if (body.isEmpty()) JsonObject(emptyMap()) else Json.parseToJsonElement(body.decodeToString()).jsonObject }
        val token = exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }
            .map { it.trim() }.firstOrNull { it.startsWith("session=") }?.substringAfter('=')

        fun has(name: String) = name in json
        fun str(name: String) = (json[name] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
        fun long(name: String) = (json[name] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.long

        /** The signed-in account; 401 without a session, 403 when its session has ended. */
        val account: Account by lazy {
            if (token == null) throw Fail(401, "Sign in to continue.")
            sessions[token]?.let { accounts[it] } ?: throw Fail(403, "Your session has ended. Sign in again.")
        }
    }

    private fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)

    private fun route(c: Call): Reply {
        val p = c.path
        return when (p.firstOrNull()) {
            "client" -> json { put("minimum_version", minimumVersion); put("latest_version", latestVersion); put("download_url", downloadUrl) }
            "announcements" -> json {
                putJsonArray("announcements") { announcements.forEachIndexed { i, (title, message) -> add(obj { put("id", "$i"); put("title", title); put("message", message) }) } }
            }
            "auth" -> auth(c, p.getOrNull(1))
            "folders" -> folders(c, p.drop(1))
            "files" -> files(c, p.drop(1))
            "shares" -> json { list("shares", shares.values.filter { it.owner == c.account.id && it.active() }.map { share(it) }) }
            "storage-requests" -> storage(c, p.drop(1))
            "s" -> shared(c, p.getOrNull(1))
            else -> throw Fail(404, "Not found.")
        }
    }

    // Accounts and sessions

    private fun auth(c: Call, action: String?): Reply = when ("${c.method} $action") {
        "POST register" -> {
            val email = validEmail(c.str("email"), "email")
            val password = c.str("password").orEmpty()
            if (password.length < 8) throw Fail(400, "Use at least 8 characters.", "password")
            val account = Account(newId(), email, password, c.str("display_name")?.trim()?.ifEmpty { null }, defaultQuota)
            accounts[account.id] = account
            mail += "verify:$email"
            if (signInOnRegister) signIn(account) { put("session", true) } else json { put("session", false) }
        }
        "POST login" -> {
            val account = accounts.values.firstOrNull { it.email == c.str("email")?.trim()?.lowercase() && it.password == c.str("password") }
                ?: throw Fail(401, "Wrong email or password.")
            signIn(account) {}
        }
        "POST logout" -> {
            c.token?.let { sessions.remove(it) }
            Reply(200, "{}".toByteArray(), headers = mapOf("Set-Cookie" to "session=; Path=/; Max-Age=0"))
        }
        "POST logout-everywhere" -> {
            val id = c.account.id
            sessions.values.removeAll { it == id }
            json {}
        }
        "POST forgot-password" -> {
            val email = validEmail(c.str("email"), "email", taken = false)
            if (accounts.values.any { it.email == email }) mail += "reset:$email"
            json { put("message", "If an account uses this address, a link to reset its password is on its way.") }
        }
        "POST resend-verification" -> {
            mail += "verify:${c.account.email}"
            json {}
        }
        "GET me" -> profile(c.account)
        "PATCH me" -> {
            val account = c.account
            if (c.has("display_name")) account.displayName = c.str("display_name")?.trim()?.ifEmpty { null }
            if (c.has("show_name_on_shares")) account.showName = c.str("show_name_on_shares") == "true"
            profile(account)
        }
        "DELETE me" -> {
            val account = checkPassword(c, "password")
            accounts.remove(account.id)
            sessions.values.removeAll { it == account.id }
            folders.values.removeAll { it.owner == account.id }
            files.values.removeAll { it.owner == account.id }
            shares.values.removeAll { it.owner == account.id }
            requests.removeAll { it.owner == account.id }
            json {}
        }
        "POST change-password" -> {
            val account = checkPassword(c, "current_password")
            val password = c.str("new_password").orEmpty()
            if (password.length < 8) throw Fail(400, "Use at least 8 characters.", "new_password")
            account.password = password
            json { put("message", "Your password has been changed.") }
        }
        "POST change-email" -> {
            val account = checkPassword(c, "password")
            account.email = validEmail(c.str("new_email"), "new_email")
            mail += "verify:${account.email}"
            json { put("message", "Your email address has been changed.") }
        }
        "GET encryption-key" -> c.account.let { a -> json { put("bundle", a.keyBundle); put("revision", a.keyRevision) } }
        "PUT encryption-key" -> {
            val account = c.account
            if (c.long("expected_revision")?.toInt() != account.keyRevision) {
                throw Fail(409, "Encryption was changed on another device. Try again.")
            }
            account.keyBundle = c.str("bundle")
            account.keyRevision++
            json { put("revision", account.keyRevision) }
        }
        else -> throw Fail(404, "Not found.")
    }

    private fun validEmail(value: String?, field: String, taken: Boolean = true): String {
        val email = value?.trim()?.lowercase().orEmpty()
        if (!Regex("[^@\\s]+@[^@\\s]+").matches(email)) throw Fail(400, "Enter a valid email address.", field)
        if (taken && accounts.values.any { it.email == email }) throw Fail(400, "An account with this email already exists.", field)
        return email
    }

    private fun checkPassword(c: Call, field: String): Account {
        val account = c.account
        if (c.str(field) != account.password) throw Fail(400, "That password isn't right.", field)
        return account
    }

    private fun signIn(account: Account, body: JsonObjectBuilder.() -> Unit): Reply {
        val token = UUID.randomUUID().toString()
        sessions[token] = account.id
        val cookie = "session=$token; Path=/; Max-Age=2592000; HttpOnly"
        return Reply(200, buildJsonObject(body).toString().toByteArray(), headers = mapOf("Set-Cookie" to cookie))
    }

    private fun profile(a: Account) = json {
        put("id", a.id); put("email", a.email); put("display_name", a.displayName); put("show_name_on_shares", a.showName)
        put("storage", obj { put("used_bytes", used(a.id)); put("quota_bytes", a.quota) })
    }

    private fun used(owner: String) = files.values.filter { it.owner == owner }.sumOf { it.data.size.toLong() }

    // Folders

    private fun folders(c: Call, rest: List<String>): Reply {
        val owner = c.account.id
        val id = rest.getOrNull(0)
        return when ("${c.method} ${rest.size} ${rest.getOrNull(1)}") {
            "GET 0 null" -> json { list("folders", folders.values.filter { it.owner == owner }.map { folder(it) }) }
            "POST 0 null" -> {
                val parent = c.str("parent_id")?.let { ownFolder(owner, it).id }
                val created = Folder(newId(), owner, name(c.str("name"), "name"), parent, Instant.now().toString())
                folders[created.id] = created
                json { put("folder", folder(created)) }
            }
            "GET 1 null" -> {
                val current = if (id == "root") null else ownFolder(owner, id!!)
                json {
                    put("folder", current?.let { folder(it) } ?: JsonNull)
                    list("folders", folders.values.filter { it.owner == owner && it.parentId == current?.id }.map { folder(it) })
                    list("files", files.values.filter { it.owner == owner && it.folderId == current?.id }.map { file(it) })
                }
            }
            "PATCH 1 null" -> {
                val target = ownFolder(owner, id!!)
                if (c.has("name")) target.name = name(c.str("name"), "name")
                if (c.has("parent_id")) {
                    val parent = c.str("parent_id")?.let { ownFolder(owner, it) }
                    if (generateSequence(parent) { folders[it.parentId] }.any { it.id == target.id }) {
                        throw Fail(400, "A folder can't move into itself or a folder inside it.", "parent_id")
                    }
                    target.parentId = parent?.id
                }
                json { put("folder", folder(target)) }
            }
            "DELETE 1 null" -> {
                val target = ownFolder(owner, id!!)
                val tree = subtree(target)
                val inside = files.values.filter { it.folderId in tree }
                if (c.query["recursive"] != "1" && (tree.size > 1 || inside.isNotEmpty())) {
                    throw Fail(409, "The folder isn't empty.")
                }
                inside.forEach { removeFile(it) }
                tree.forEach { folders.remove(it); shares.values.removeAll { s -> s.itemId == it } }
                json {}
            }
            "GET 2 summary" -> {
                val tree = subtree(ownFolder(owner, id!!))
                val inside = files.values.filter { it.folderId in tree }
                json { put("folder_count", tree.size - 1); put("file_count", inside.size); put("total_size", inside.sumOf { it.data.size.toLong() }) }
            }
            "POST 2 share" -> createShare(c, "folder", ownFolder(owner, id!!).id)
            "GET 2 shares" -> sharesOf(owner, ownFolder(owner, id!!).id)
            else -> throw Fail(404, "Not found.")
        }
    }

    private fun ownFolder(owner: String, id: String) = folders[id]?.takeIf { it.owner == owner } ?: throw Fail(404, "That folder doesn't exist.")

    /** The folder's id and the ids of every folder inside it. */
    private fun subtree(root: Folder): Set<String> {
        val ids = mutableSetOf(root.id)
        while (ids.addAll(folders.values.filter { it.parentId in ids }.map { it.id })) Unit
        return ids
    }

    private fun name(value: String?, field: String) = value?.trim()?.ifEmpty { null } ?: throw Fail(400, "Enter a name.", field)

    // Files

    private fun files(c: Call, rest: List<String>): Reply {
        val owner = c.account.id
        val id = rest.getOrNull(0)
        return when ("${c.method} $id ${rest.getOrNull(1)}") {
            "POST upload null" -> {
                val folderId = c.query["folder_id"]?.let { ownFolder(owner, it).id }
                val name = name(c.exchange.requestHeaders.getFirst("X-File-Name")?.let { decode(it) }, "name")
                if (used(owner) + c.body.size > c.account.quota) throw Fail(413, "There isn't enough storage space left for this file.")
                val mime = c.exchange.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream"
                val encrypted = c.exchange.requestHeaders.getFirst("X-Encrypted") == "1"
                val stored = StoredFile(newId(), owner, folderId, name, mime, c.body, encrypted).apply { order = ++clock }
                files[stored.id] = stored
                json { put("file", file(stored)) }
            }
            "GET recent null" -> json {
                list("files", files.values.filter { it.owner == owner }.sortedByDescending { it.order }.take(c.query["limit"]?.toInt() ?: 20).map { file(it) })
            }
            "GET search null" -> {
                val q = c.query["q"].orEmpty().trim()
                json {
                    list("folders", folders.values.filter { it.owner == owner && it.name.contains(q, true) }.map { folder(it) })
                    list("files", files.values.filter { it.owner == owner && it.name.contains(q, true) }.map { file(it) })
                }
            }
            "POST bulk-delete null" -> {
                val ids = (c.json["ids"] as JsonArray).map { (it as JsonPrimitive).content }
                val gone = ids.mapNotNull { files[it]?.takeIf { f -> f.owner == owner } }
                gone.forEach { removeFile(it) }
                json { put("deleted", gone.size) }
            }
            "PATCH share ${rest.getOrNull(1)}", "DELETE share ${rest.getOrNull(1)}" -> {
                val share = shares[rest.getOrNull(1)]?.takeIf { it.owner == owner } ?: throw Fail(404, "That link doesn't exist.")
                if (c.method == "DELETE") {
                    shares.remove(share.id)
                    json {}
                } else {
                    applyShareSettings(c, share)
                    json { put("share", share(share)) }
                }
            }
            "PATCH $id null" -> {
                val target = ownFile(owner, id!!)
                if (c.has("original_name")) target.name = name(c.str("original_name"), "original_name")
                if (c.has("folder_id")) target.folderId = c.str("folder_id")?.let { ownFolder(owner, it).id }
                target.modifiedAt = Instant.now().toString()
                target.order = ++clock
                json { put("file", file(target)) }
            }
            "DELETE $id null" -> {
                removeFile(ownFile(owner, id!!))
                json {}
            }
            "GET $id download" -> download(c, ownFile(owner, id!!))
            "GET $id view" -> ownFile(owner, id!!).let { Reply(200, it.data, it.mime) }
            "POST $id share" -> createShare(c, "file", ownFile(owner, id!!).id)
            "GET $id shares" -> sharesOf(owner, ownFile(owner, id!!).id)
            else -> throw Fail(404, "Not found.")
        }
    }

    private fun ownFile(owner: String, id: String) = files[id]?.takeIf { it.owner == owner } ?: throw Fail(404, "That file doesn't exist.")

    private fun removeFile(file: StoredFile) {
        files.remove(file.id)
        shares.values.removeAll { it.itemId == file.id }
    }

    /** The whole file, or with "Range: bytes=N-" the rest from byte N (206). */
    private fun download(c: Call, file: StoredFile): Reply {
        val disposition = mapOf("Content-Disposition" to "attachment; filename*=UTF-8''${java.net.URLEncoder.encode(file.name, "UTF-8")}")
        val from = c.exchange.requestHeaders.getFirst("Range")?.let { Regex("bytes=(\\d+)-").matchEntire(it) }?.groupValues?.get(1)?.toLong()
            ?: return Reply(200, file.data, file.mime, disposition)
        if (from >= file.data.size) throw Fail(416, "That range isn't in the file.")
        val range = "bytes $from-${file.data.size - 1}/${file.data.size}"
        return Reply(206, file.data.copyOfRange(from.toInt(), file.data.size), file.mime, disposition + ("Content-Range" to range))
    }

    // Share links

    private fun createShare(c: Call, type: String, itemId: String): Reply {
        val share = Share(newId(), UUID.randomUUID().toString().replace("-", ""), c.account.id, type, itemId)
        applyShareSettings(c, share)
        shares[share.id] = share
        return json { put("share", share(share)) }
    }

    private fun sharesOf(owner: String, itemId: String) = json { list("shares", shares.values.filter { it.owner == owner && it.itemId == itemId }.map { share(it) }) }

    /** A field that is absent stays as it is; null clears it. */
    private fun applyShareSettings(c: Call, share: Share) {
        if (c.has("expires_in_hours")) share.expiresAt = c.long("expires_in_hours")?.let {
            if (it < 1) throw Fail(400, "Pick a time in the future.", "expires_in_hours")
            Instant.now().plusSeconds(it * 3600)
        }
        if (c.has("max_downloads")) share.maxDownloads = c.long("max_downloads")?.also {
            if (it < 1) throw Fail(400, "Allow at least one download.", "max_downloads")
        }
        if (c.has("password")) share.password = c.str("password")?.also {
            if (it.length < 4) throw Fail(400, "Use at least 4 characters.", "password")
        }
    }

    /** What a link serves while it is active: the file, or the folder's listing; each serving counts. */
    private fun shared(c: Call, token: String?): Reply {
        val share = shares.values.firstOrNull { it.token == token } ?: throw Fail(404, "This link doesn't exist.")
        if (!share.active()) throw Fail(410, "This link has expired.")
        if (share.password != null && c.query["password"] != share.password) throw Fail(401, "This link needs its password.", "password")
        share.downloads++
        val file = files[share.itemId]
        if (file != null) return Reply(200, file.data, file.mime)
        val folder = folders.getValue(share.itemId)
        return json {
            put("folder", folder(folder))
            list("folders", folders.values.filter { it.parentId == folder.id }.map { folder(it) })
            list("files", files.values.filter { it.folderId == folder.id }.map { file(it) })
        }
    }

    // Storage requests

    private fun storage(c: Call, rest: List<String>): Reply {
        val owner = c.account.id
        val mine = requests.filter { it.owner == owner }
        return when ("${c.method} ${rest.getOrNull(0)}") {
            "POST null" -> {
                val message = c.str("message")?.trim().orEmpty()
                if (message.isEmpty() || message.length > 128) throw Fail(400, "Write a message of up to 128 characters.", "message")
                if (mine.any { it.status == "pending" }) throw Fail(409, "You already have a request awaiting review.")
                val request = StorageRequest(newId(), owner, message, Instant.now().toString())
                requests += request
                json { put("request", request(request)) }
            }
            "GET mine" -> json { put("request", (mine.lastOrNull { it.status == "pending" } ?: mine.lastOrNull())?.let { request(it) } ?: JsonNull) }
            "DELETE mine" -> {
                requests.remove(mine.lastOrNull { it.status == "pending" } ?: throw Fail(404, "There is no request awaiting review."))
                json {}
            }
            "GET history" -> json { list("requests", mine.reversed().map { request(it) }) }
            else -> throw Fail(404, "Not found.")
        }
    }

    // JSON

    private fun newId() = UUID.randomUUID().toString()

    private fun obj(block: JsonObjectBuilder.() -> Unit) = buildJsonObject(block)

    private fun json(status: Int = 200, block: JsonObjectBuilder.() -> Unit) = Reply(status, buildJsonObject(block).toString().toByteArray())

    private fun JsonObjectBuilder.list(name: String, items: List<JsonElement>) = put(name, JsonArray(items))

    private fun folder(f: Folder) = obj { put("id", f.id); put("name", f.name); put("parent_id", f.parentId); put("created_at", f.createdAt) }

    private fun file(f: StoredFile) = obj {
        put("id", f.id); put("original_name", f.name); put("folder_id", f.folderId); put("size", f.data.size); put("mime_type", f.mime)
        put("modified_at", f.modifiedAt); put("encrypted", f.encrypted)
    }

    private fun share(s: Share) = obj {
        put("id", s.id); put("token", s.token); put("item_type", s.itemType); put("item_id", s.itemId)
        put("item_name", folders[s.itemId]?.name ?: files[s.itemId]?.name); put("download_count", s.downloads)
        put("max_downloads", s.maxDownloads); put("expires_at", s.expiresAt?.toString()); put("has_password", s.password != null)
    }

    private fun request(r: StorageRequest) = obj {
        put("id", r.id); put("message", r.message); put("status", r.status); put("quota_bytes", r.quota); put("created_at", r.createdAt)
    }
}
