/*
 * Draws the signed-out forms, the storage screen and the settings screen, each inside
 * ScreenColumn's scrolling, titled column. Form fields, error text and busy flags live in
 * remembered MutableStates. These are passed as objects to the content classes
 * (AccountScreenContent, SettingsPanelContent) and the suspend helpers (FolderActionSuspend,
 * ErrorStatusSuspend), which read and write them. Buttons set busy and clear the old error before
 * launching on the screen's scope; retry and sign-out launch on the app's scope. Show bridges the
 * content objects into the column.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalAutofillManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import party.magicalgirl.share.FairyshareApp

/**
 * Runs one of the Java content lambdas (a compiled `@Composable ColumnScope.() -> Unit`, or `@Composable () -> Unit`) in
 * this column; with no change bits given, its body always runs.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun ColumnScope.Show(content: Any) {
    // Any Function2 is taken as the form without a receiver; anything else is cast to the
    // three-argument ColumnScope form, so an object of neither shape throws ClassCastException
    // here.
    if (content is Function2<*, *, *>) (content as (Composer, Int) -> Unit)(currentComposer, 0)
    else (content as (ColumnScope, Composer, Int) -> Unit)(this, currentComposer, 0)
}

/** A screen's scrolling column with its title. */
@Composable
internal fun ScreenColumn(title: String, content: @Composable ColumnScope.() -> Unit) {
    // Scroll comes before padding, so the 24dp margin belongs to the scrolling content and moves
    // with it.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp)) {
        Text(title, style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(16.dp))
        content()
    }
}

/**
 * The type comes from the value, so nullable states must spell it out, as in state<String?>(null).
 */
private fun <T> state(value: T) = mutableStateOf(value)

/**
 * Signed out: sign in (FolderActionSuspend.signInAction), create an account (AccountScreenContent kind 0) or reset the password (then the
 * mail panel, SettingsPanelContent kind 2). When the saved session couldn't be checked: the error screen
 * (kind 3) with "Try again" and "Sign out".
 */
@Composable
fun AccountScreen(app: FairyshareApp, state: AuthState) {
    val accounts = app.container.accounts
    // The early return also skips the form's remember calls, so once the state turns to SignedOut
    // the form starts with empty fields.
    if (state is AuthUnavailable || state is AuthError) {
        // The as cast always succeeds here because one of the two checks above matched.
        val message = (state as? AuthUnavailable)?.message ?: (state as AuthError).message
        ScreenColumn("Fairyshare") {
            // Retry and sign-out run on the app's scope, so they keep running after the state
            // change removes this screen.
            Show(SettingsPanelContent(message, { app.appScope.launch { accounts.refreshSession() } }, { app.appScope.launch { accounts.signOut() } }, 3))
        }
        return
    }
    // 0 is sign in, 1 create an account, 2 reset the password.
    var mode by remember { mutableIntStateOf(0) }
    // Email is shared by all three forms, so an address typed for sign in carries over to sign-up
    // and reset.
    val email = remember { state("") }
    val password = remember { state("") }
    val error = remember { state<String?>(null) }
    val busy = remember { state(false) }
    // Set only after the reset mail was sent; while it is set and mode is 2, the mail panel
    // replaces the form.
    val sentTo = remember { state<String?>(null) }
    val scope = rememberCoroutineScope()
    val autofill = LocalAutofillManager.current
    // Switching forms clears the previous form's error but keeps the email and password as typed.
    val show = { next: Int -> mode = next; error.value = null }
    ScreenColumn("Fairyshare") {
        (state as? SignedOut)?.message?.let { Text(it); Spacer(Modifier.height(12.dp)) }
        when {
            // The display name's state is remembered inside this branch, so leaving the sign-up
            // form forgets it while email and password stay.
            mode == 1 -> Show(AccountScreenContent(remember { state("") }, email.value, { it: String -> email.value = it }, scope, accounts, autofill, error, password, busy, { show(0) }))
            mode == 2 && sentTo.value != null -> Show(SettingsPanelContent(sentTo.value!!, sentTo, { show(0) }, 2))
            else -> {
                AccountComponents.heading(error.value)
                OutlinedTextField(email.value, { email.value = it }, Modifier.padding(bottom = 8.dp), label = { Text("Email") }, singleLine = true, keyboardOptions = FieldDefaults.EmailKeyboard)
                if (mode == 0) {
                    AccountComponents.passwordInput("Password", password.value, { password.value = it }, FieldDefaults.PasswordKeyboard)
                    Spacer(Modifier.height(16.dp))
                    // Email must hold non-blank text, but the password only needs one character: "
                    // " counts as a password.
                    AccountComponents.submitButton(if (busy.value) "Signing in..." else "Sign in", !busy.value && email.value.isNotBlank() && password.value.isNotEmpty()) {
                        busy.value = true
                        error.value = null
                        // The password goes in as its state object and the email as the text read
                        // at the tap, untrimmed, unlike on the reset path.
                        scope.launch { FolderActionSuspend().signInAction(accounts, email.value, password, autofill, error, busy) }
                    }
                    AccountComponents.linkButton("Forgot password?") { show(2) }
                    AccountComponents.linkButton("Create an account") { show(1) }
                } else {
                    AccountComponents.submitButton(if (busy.value) "Sending..." else "Send reset link", !busy.value && email.value.isNotBlank()) {
                        busy.value = true
                        error.value = null
                        // sentTo is only written after forgotPassword returns, so a thrown error
                        // leaves the reset form in place.
                        val send: suspend (String) -> Unit = { accounts.api.forgotPassword(it); sentTo.value = it }
                        scope.launch { ErrorStatusSuspend(send, email.value.trim(), error, busy).run() }
                    }
                    AccountComponents.linkButton("Back to sign in") { show(0) }
                }
            }
        }
    }
}

/** Storage: usage (read again on opening), and the request for more space (AccountScreenContent kind 1). */
@Composable
fun StorageScreen(app: FairyshareApp) {
    val accounts = app.container.accounts
    val auth by accounts.authStateFlow.collectAsState()
    val messenger = MessageLocals.localMessenger.current
    val pending = remember { state<StorageRequest?>(null) }
    val loading = remember { state(true) }
    val sending = remember { state(false) }
    val last = remember { state<StorageRequest?>(null) }
    val text = remember { state("") }
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so the reads run each time the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        FileActionMenus.launchAction(accounts) // the profile, with its usage and quota, read again
        try {
            // A missing request and one with any other status both give null, so pending only ever
            // holds a request that is still waiting.
            pending.value = accounts.api.getStorageRequests()?.takeIf { it.status == "pending" }
            // The first entry in the list's order that isn't pending; null when every entry is
            // pending or the list is empty.
            last.value = accounts.api.getStorageHistory().firstOrNull { it.status != "pending" }
        } catch (e: ApiException) {
            // One message covers a failure of either read; a pending value read before the failure
            // is kept.
            messenger(e.message ?: "Couldn't load your requests")
        } finally {
            loading.value = false
        }
    }
    // Outside SignedIn, or without a profile or storage, an empty StorageInfo is shown.
    val storage = (auth as? SignedIn)?.profile?.storage ?: StorageInfo()
    ScreenColumn("Storage") {
        Show(AccountScreenContent(storage, scope, messenger, accounts.api, accounts, pending, loading, sending, last, text))
    }
}

/**
 * Settings: the account's menu (SettingsPanelContent kind 0: storage, encryption, links, the update, sign
 * out), the profile, "Always encrypt" (kind 1) and deleting the account.
 */
@Composable
fun SettingsScreen(app: FairyshareApp) {
    val accounts = app.container.accounts
    // Unless the user is signed in, the screen draws nothing and skips the remember calls below.
    val profile = (accounts.authStateFlow.collectAsState().value as? SignedIn)?.profile ?: return
    val update by accounts.profileStateFlow.collectAsState()
    val navigate = AppLocals.NAVIGATOR.current
    val context = LocalContext.current
    // A null URL opens nothing; otherwise the system picks an app to view it.
    val open = { url: String? -> if (url != null) context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    val store = app.container.settingsStore
    // Starts from the store's current value, so the switch is in the right position before the
    // collector below delivers anything.
    val alwaysEncrypt = remember { state(store.alwaysEncrypt.value) }
    LaunchedEffect(store) { store.alwaysEncrypt.collect { alwaysEncrypt.value = it } }
    var deleting by remember { mutableStateOf(false) }
    ScreenColumn("Settings") {
        // listOfNotNull drops the update row when there is no update: four rows, or five with the
        // highlighted update row first.
        val entries = listOfNotNull(
            when (val it = update) {
                is UpdateRequired -> MenuEntry("Update required: this version is no longer supported", true) { open(it.url) }
                is UpdateAvailable -> MenuEntry("Update available", true) { open(it.url) }
                else -> null
            },
            MenuEntry("Storage", false) { navigate(Route.Storage) },
            MenuEntry("Encryption", false) { navigate(Route.Encryption) },
            MenuEntry("Share links", false) { navigate(Route.Links) },
            MenuEntry("Sign out", false) { app.appScope.launch { accounts.signOut() } },
        )
        Show(SettingsPanelContent(entries, profile.email, profile.displayName, 0))
        ProfileSection(accounts, profile)
        Show(SettingsPanelContent(app, store, alwaysEncrypt, 1))
        Spacer(Modifier.height(24.dp))
        Texts.textButton("Delete account", destructive = true) { deleting = true }
    }
    // Drawn outside the column; closing resets the flag, and the dialog leaves composition.
    if (deleting) DeleteAccountDialog(accounts) { deleting = false }
}

/** Deleting the account: the password confirms; the server's refusal shows in the dialog. */
@Composable
private fun DeleteAccountDialog(accounts: AccountManager, onDismiss: () -> Unit) {
    // Remembered inside the dialog, so each opening starts with an empty password and no error.
    val password = remember { state("") }
    val error = remember { state<String?>(null) }
    val busy = remember { state(false) }
    val scope = rememberCoroutineScope()
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Delete your account?") },
        text = {
            Column {
                Text("Everything in it is deleted for good. Enter your password to confirm.")
                AccountComponents.passwordInput("Password", password.value, { password.value = it }, FieldDefaults.PasswordKeyboard)
                AccountComponents.heading(error.value)
            }
        },
        confirmButton = {
            Pack.button(if (busy.value) "Deleting..." else "Delete", destructive = true, enabled = !busy.value && password.value.isNotEmpty()) {
                busy.value = true
                // The password is read at the tap; ErrorStatusSuspend also gets the error and busy
                // states.
                scope.launch { ErrorStatusSuspend({ accounts.deleteAccount(it) }, password.value, error, busy).run() }
            }
        },
        dismissButton = { Texts.textButton("Cancel", onClick = onDismiss) },
    )
}

/** The profile: the display name and whether links show it; Save runs FolderActionSuspend.updateProfileAction ("Saved"). */
@Composable
private fun ProfileSection(accounts: AccountManager, profile: UserProfile) {
    // Seeded from the profile once; remember has no key, so a newer profile doesn't overwrite the
    // field while the screen stays shown.
    val name = remember { state(profile.displayName.orEmpty()) }
    val showName = remember { state(profile.showNameOnShares) }
    val error = remember { state<String?>(null) }
    val busy = remember { state(false) }
    val scope = rememberCoroutineScope()
    val messenger = MessageLocals.localMessenger.current
    AccountComponents.label("Profile")
    OutlinedTextField(name.value, { name.value = it }, label = { Text("Display name") }, singleLine = true, keyboardOptions = FieldDefaults.NameKeyboard)
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("Show my name on links I share", Modifier.weight(1f))
        // The switch only changes local state; nothing reaches the server until Save.
        Switch(showName.value, { showName.value = it })
    }
    AccountComponents.heading(error.value)
    AccountComponents.submitButton(if (busy.value) "Saving..." else "Save", !busy.value) {
        busy.value = true
        error.value = null
        // The states go in as objects, so the action reads the current name and showName when it
        // runs.
        scope.launch { FolderActionSuspend().updateProfileAction(accounts, messenger, name, showName, error, busy) }
    }
    Spacer(Modifier.height(24.dp))
}
