/*
 * Keeps the always-encrypt switch both in SharedPreferences and in a StateFlow, so the UI can
 * observe it and the value survives a restart.
 */
package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** This phone's upload settings: "Always encrypt" encrypts every upload without asking. */
class SettingsStore(private val prefs: SharedPreferences) {
    /**
     * Starts from the stored value. It is false when nothing was ever saved.
     */
    private val alwaysEncryptFlow = MutableStateFlow(prefs.getBoolean(ALWAYS_ENCRYPT, false))
    val alwaysEncrypt: StateFlow<Boolean> = alwaysEncryptFlow.asStateFlow()

    fun setAlwaysEncrypt(enabled: Boolean) {
        // apply writes to disk in the background. The flow is updated right after, so collectors
        // see the new value at once.
        prefs.edit().putBoolean(ALWAYS_ENCRYPT, enabled).apply()
        alwaysEncryptFlow.value = enabled
    }

    private companion object {
        const val ALWAYS_ENCRYPT = "always_encrypt"
    }
}
