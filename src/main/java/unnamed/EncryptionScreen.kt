/*
 * Draws the encryption settings screen and picks one panel from the key status, though a pending
 * recovery code is shown ahead of every status. The status, the recovery code and the fingerprint
 * flag are collected from the key store's flows. The typed text, the error and the busy flag are
 * remembered state that act() updates. Each button hands act() a suspend action, which marks the
 * screen busy, runs off the main thread, and then shows an error or clears the text.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import party.magicalgirl.share.FairyshareApp

/**
 * Encryption: the key's status on this phone with the notice (EncryptionNoticeContent); set up
 * with a passphrase, then the recovery code until "I've saved it"; unlock with the passphrase, the recovery
 * code or the fingerprint; when unlocked, fingerprint on/off, a new passphrase or recovery key, turn off or
 * reset.
 */
@Composable
fun EncryptionScreen(app: FairyshareApp) {
    val encryption = app.encryption
    val keys = encryption.keys
    // Any auth state other than SignedIn, or a null profile or id, returns before anything is
    // drawn, so every action below has an account id.
    val accountId = (app.container.accounts.authStateFlow.collectAsState().value as? SignedIn)?.profile?.id ?: return
    val status by keys.status.collectAsState()
    val code by keys.keyState.collectAsState()
    val fingerprint by keys.enabledState.collectAsState()
    val input = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val messenger = MessageLocals.localMessenger.current
    // Starts the key store's observation while the screen is shown and restarts it only when a
    // different keys object arrives.
    LaunchedEffect(keys) { keys.observe() }
    /** Runs a key action: busy meanwhile, the server's refusal (or [failed] when it answers false) shown after. */
    fun act(failed: String? = null, action: suspend () -> Boolean?) {
        busy.value = true
        error.value = null
        scope.launch {
            try {
                // Only an explicit false shows failed; true, and the null the other actions
                // return, clear the typed text instead. The action runs on Dispatchers.Default, so
                // steps that need the main thread must switch back themselves.
                if (withContext(Dispatchers.Default) { action() } == false) error.value = failed else input.value = ""
            } catch (e: Exception) {
                // A thrown error shows its own message, or failed when it has none.
                error.value = e.message ?: failed
            } finally {
                // Runs on success and failure alike, so the buttons come back enabled.
                busy.value = false
            }
        }
    }
    val passphrase = input.value
    // Guards setup and passphrase change: an 11-character entry disables both buttons and shows
    // the warning, while an empty one disables them without it.
    val short = passphrase.length < 12
    ScreenColumn("Encryption") {
        Show(EncryptionNoticeContent(status is KeyUnlocked || status is KeyLocked, status !is KeyLoadError))
        Spacer(Modifier.height(16.dp))
        // Every panel that asks for text shares this one input, with the error heading below it.
        val field = @Composable { label: String ->
            AccountComponents.passwordInput(label, passphrase, { input.value = it }, FieldDefaults.PasswordKeyboard)
            AccountComponents.heading(error.value)
        }
        val current = code
        if (current != null) {
            AccountComponents.label("Your recovery code")
            Text(current)
            Text("Write it down and keep it safe. It unlocks your files if you forget your passphrase, and it won't be shown again.")
            // Confirming goes straight to recoveryCodeSaved, not through act(), so no busy state
            // or error message comes with it.
            AccountComponents.submitButton("I've saved it") { encryption.recoveryCodeSaved() }
        } else when (val it = status) {
            KeyLoading -> Text("Checking your encryption key...")
            is KeyLoadError -> {
                Text(it.message)
                // Returning null after verify means a finished call counts as success and clears
                // the field.
                AccountComponents.submitButton("Try again", !busy.value) { act { keys.verify(accountId); null } }
            }
            KeyNotSetUp -> {
                Text("Encrypt files so that only you can open them. Choose a passphrase of at least 12 characters.")
                field("Passphrase")
                if (passphrase.isNotEmpty() && short) Text("Use at least 12 characters.", color = Palette.color(Palette.negative))
                AccountComponents.submitButton(if (busy.value) "Setting up..." else "Set up encryption", !busy.value && !short) {
                    act { encryption.setUp(accountId, passphrase); null }
                }
            }
            is KeyLocked -> {
                Text(if (it.keyChanged) "Your encryption key was changed on another device. Unlock again on this phone." else "Encryption is locked on this phone.")
                field("Passphrase or recovery code")
                AccountComponents.submitButton(if (busy.value) "Unlocking..." else "Unlock", !busy.value && passphrase.isNotEmpty()) {
                    // The unlock calls answer a Boolean, and false shows the wrong-passphrase
                    // message.
                    act("That passphrase isn't right.") { encryption.unlockWithPassphrase(accountId, passphrase) }
                }
                AccountComponents.linkButton("Use recovery code") {
                    // The same typed text serves as the recovery code, trimmed of surrounding
                    // whitespace.
                    act("That recovery code isn't right.") { encryption.unlockWithRecoveryCode(accountId, passphrase.trim()) }
                }
                if (fingerprint) AccountComponents.linkButton("Unlock with fingerprint") {
                    act("Fingerprint didn't unlock.") { withContext(Dispatchers.Main) { encryption.unlockWithFingerprint(context) } }
                }
                Texts.textButton("Reset encryption", destructive = true) { act { keys.reset(); null } }
            }
            KeyUnlocked -> {
                Text("Unlocked on this phone.")
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Unlock with fingerprint", Modifier.weight(1f))
                    // Turning on runs enableFingerprint on the main thread and shows the message
                    // only if it answers false; turning off deletes the key and returns null,
                    // which counts as success.
                    Switch(fingerprint, { on ->
                        act("Fingerprint wasn't confirmed.") { if (on) withContext(Dispatchers.Main) { encryption.enableFingerprint(context, accountId) } else { keys.deleteKey(); null } }
                    })
                }
                Spacer(Modifier.height(16.dp))
                field("New passphrase")
                AccountComponents.submitButton(if (busy.value) "Saving..." else "Change passphrase", !busy.value && !short) {
                    // The confirmation is sent only after run returns without throwing; a thrown
                    // error skips it and shows the error instead.
                    act { encryption.passphrases.run(passphrase, accountId); messenger("Passphrase changed"); null }
                }
                AccountComponents.linkButton("New recovery key") { act { encryption.passphrases.createRecoveryKey(accountId); null } }
                Texts.textButton("Turn off on this phone") { act { keys.disable(); null } }
                Texts.textButton("Reset encryption", destructive = true) { act { keys.reset(); null } }
            }
        }
    }
}
