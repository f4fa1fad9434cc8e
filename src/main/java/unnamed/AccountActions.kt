package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.autofill.AutofillManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import party.magicalgirl.share.FairyshareApp

@Suppress("UNCHECKED_CAST")
private fun <T> State<*>.set(value: T) {
    (this as MutableState<T>).value = value
}

/** A form field's onValueChange: the text goes to its state (26 the display name, 27 the password). */
class NameValueSetter(private val state: State<*>, private val kind: Byte) : (String) -> Unit {
    override fun invoke(text: String) = state.set(text)
}

/** The storage request's onValueChange; the request holds up to 128 characters. */
class RequestTextSetter(private val state: State<*>, private val kind: Byte) : (String) -> Unit {
    override fun invoke(text: String) {
        if (text.length <= 128) state.set(text)
    }
}

/** "Create account": signs up with the form's values; the server's refusal shows above the form. */
class CreateAccountAction(
    private val scope: CoroutineScope, private val password: State<*>, private val error: State<*>, private val creating: State<*>,
    private val accounts: AccountManager, private val email: String, private val autofill: AutofillManager?, private val name: State<*>,
) : () -> Unit {
    override fun invoke() {
        creating.set(true)
        error.set(null)
        val signUp: suspend (String) -> Unit = {
            accounts.signUp(it, password.value as String, name.value as String)
            autofill?.commit()
        }
        @Suppress("UNCHECKED_CAST")
        val run = ErrorStatusSuspend(signUp, email, error as MutableState<String?>, creating as MutableState<Boolean>)
        scope.launch { run.run() }
    }
}

/** "Send request" (the message in [text]) or "Withdraw" (the pending request); [message] reports either. */
class StorageRequestAction private constructor(
    private val api: FilesApiClient, private val accounts: AccountManager?, private val text: State<*>?, private val pending: State<*>,
    private val scope: CoroutineScope, private val sending: State<*>, private val message: (String) -> Unit,
) : () -> Unit {
    constructor(api: FilesApiClient, accounts: AccountManager, pending: State<*>, scope: CoroutineScope, sending: State<*>, message: (String) -> Unit) :
        this(api, accounts, null, pending, scope, sending, message)

    constructor(api: FilesApiClient, message: (String) -> Unit, text: State<*>, pending: State<*>, scope: CoroutineScope, sending: State<*>) :
        this(api, null, text, pending, scope, sending, message)

    override fun invoke() {
        sending.set(true)
        scope.launch {
            try {
                if (text != null) {
                    pending.set(api.createStorageRequest((text.value as String).trim()))
                    text.set("")
                    message("Request sent")
                } else {
                    api.deleteStorageRequests()
                    pending.set(null)
                    message("Request withdrawn")
                    accounts?.refreshSession()
                }
            } catch (e: ApiException) {
                message(e.message ?: "Couldn't reach the server")
            } finally {
                sending.set(false)
            }
        }
    }
}

/**
 * A folder picker's "Root" row (AccountScreenContent kind 2): picks the top level (no folder) through [onPick]; once
 * done the selection is cleared, the picker closes and [onPicked] gets the destination's name; a failure shows.
 */
class RootContent(
    private val scope: CoroutineScope, private val onPicked: (String) -> Unit, private val message: (String) -> Unit,
    private val onPick: suspend (String?) -> Unit, private val error: State<*>, private val busy: State<*>, private val open: State<*>,
    private val picked: State<*>, private val onDismiss: () -> Unit, private val folders: List<*>,
) : () -> Unit {
    override fun invoke() {
        busy.set(true)
        scope.launch {
            try {
                onPick(null)
                picked.set(null)
                open.set(false)
                onPicked("Root")
                onDismiss()
            } catch (e: ApiException) {
                error.set(e.message)
                message(e.message ?: "Couldn't move")
            } finally {
                busy.set(false)
            }
        }
    }
}

/** The "Always encrypt" switch: saves the choice for this phone. */
class CapturingLambda(private val app: FairyshareApp, private val store: SettingsStore, private val kind: Byte) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = store.setAlwaysEncrypt(checked)
}

/** "Use a different address": forgets the address the mail went to, so the form shows again. */
class HolderLambda(private val state: State<*>, private val kind: Byte) : () -> Unit {
    override fun invoke() = state.set(null)
}

/** One row of a menu sheet. */
class MenuEntry(@JvmField val label: String, @JvmField val highlighted: Boolean, @JvmField val onClick: () -> Unit)
