package unnamed

import android.content.SharedPreferences
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The signed-in session: the cookies the server sets, kept in the app's storage so that the session
 * outlives a restart. It is the API client's cookie jar; the client sends no other credentials.
 */
class SessionStore(private val prefs: SharedPreferences) : CookieJar {
    private val cookies = mutableListOf<Cookie>()

    init {
        // Each saved line is the address the cookie came from and the cookie as the server would send it.
        for (line in prefs.getStringSet(KEY, emptySet())!!) {
            val (url, text) = line.split('\t', limit = 2)
            Cookie.parse(url.toHttpUrl(), text)?.let { cookies += it }
        }
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        for (cookie in cookies) {
            this.cookies.removeAll { it.name == cookie.name && it.domain == cookie.domain && it.path == cookie.path }
            this.cookies += cookie
        }
        save()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        dropExpired()
        return cookies.filter { it.matches(url) }
    }

    @Synchronized
    fun hasSession(): Boolean {
        dropExpired()
        return cookies.isNotEmpty()
    }

    @Synchronized
    fun clear() {
        cookies.clear()
        save()
    }

    private fun dropExpired() {
        val now = System.currentTimeMillis()
        if (cookies.removeAll { it.expiresAt < now }) save()
    }

    private fun save() {
        val lines = cookies.map { "${if (it.secure) "https" else "http"}://${it.domain}${it.path}\t$it" }
        prefs.edit().putStringSet(KEY, lines.toSet()).commit()
    }

    private companion object {
        const val KEY = "cookies"
    }
}
