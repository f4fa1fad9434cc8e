/*
 * Runs uploads, downloads, the encrypt job, cancelling and sign-out end to end through the
 * container's transfer manager against the stub server, with a TestMediaStore registered as the
 * media provider. Work normally runs on a synchronous executor; the sign-out and notification
 * tests switch to a single worker thread so that a transfer can be held mid-run. Helpers poll the
 * main looper until a condition holds, wait until a kind's unique work has finished with only
 * failed transfers of that kind left, and find posted notifications by title.
 */
package party.magicalgirl.share.transfers

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.testing.WorkManagerTestInitHelper.ExecutorsMode
import androidx.work.impl.foreground.SystemForegroundService
import java.io.File
import java.io.FilterInputStream
import java.io.SequenceInputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import party.magicalgirl.share.StubServerApp
import unnamed.FileEntry
import unnamed.FileTransferTask
import unnamed.KeyNotSetUp
import unnamed.SignedIn
import unnamed.Transfer
import unnamed.TransferKind
import unnamed.TransferStatus
import unnamed.UploadFile

/** Uploads, downloads and their notifications (and what signing out does to them) through the container's transfer manager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubServerApp::class)
class TransferJobsTest {
    private companion object {
        const val PASSPHRASE = "correct horse battery"
    }

    private val app = ApplicationProvider.getApplicationContext<StubServerApp>()
    private val manager = app.container.transferManager
    private val api = app.container.api
    private lateinit var media: TestMediaStore

    @Before
    fun setUp() {
        // Sets up WorkManager for tests with an executor that runs tasks on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Registers the provider under the media authority, so MediaStore URIs reach
        // TestMediaStore.
        media = Robolectric.buildContentProvider(TestMediaStore::class.java).create("media").get()
        runBlocking { app.container.accounts.signUp("ann@example.com", "password1", null) }
    }

    private fun stored(name: String, bytes: ByteArray, folderId: String? = null): FileEntry =
        runBlocking { api.uploadFile(UploadFile(name, bytes.size.toLong(), "application/octet-stream", { bytes.inputStream() }), folderId) {} }

    /** Runs the main looper (the app's collectors) until the condition holds, or 20 s pass. */
    private fun until(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        } while (!condition() && System.currentTimeMillis() < deadline)
        // Runs one final pass after the loop ends, including when it ends on timeout.
        ShadowLooper.idleMainLooper()
    }

    /** Lets the kind's work run out, until none of its transfers waits or runs. */
    private fun awaitWork(kind: TransferKind) = until {
        // Failed transfers stay in the store, so they are excluded; otherwise a failed upload
        // would hold the wait until its 20-second limit.
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("transfer-$kind").get().all { it.state.isFinished } &&
            manager.store.transfers.value.none { it.kind == kind && it.status != TransferStatus.Failed }
    }

    private fun posted(title: String): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == title }

    private fun upload(source: File, folderId: String?) =
        Transfer(TransferKind.Upload, source.name, "text/plain", source.length().takeIf { source.exists() }, folderId, source.path, false, null, null, false, null, null, 0x20000)

    @Test
    fun uploadRunsInTheBackgroundIntoItsFolder() {
        val folder = runBlocking { api.createFolder("Notes", null) }
        val source = File(app.filesDir, "notes.txt").apply { writeText("hello world") }
        manager.enqueue(upload(source, folder.id))
        awaitWork(TransferKind.Upload)

        val listed = runBlocking { api.getFolderContents(folder.id) }.files.single()
        assertEquals("notes.txt" to 11L, listed.name to listed.size)
        assertTrue(manager.store.transfers.value.isEmpty())
        // The local source is deleted once the upload is stored.
        assertFalse(source.exists())
        assertEquals("notes.txt", posted("Uploaded")!!.extras.getString(Notification.EXTRA_TEXT))
        // uploadSync counts one finished upload.
        assertEquals(1, app.uploadSync.uploads.value)
    }

    @Test
    fun failedUploadWaitsForRetry() {
        val source = File(app.filesDir, "later.txt")
        // The source does not exist yet, so reading it fails.
        manager.enqueue(upload(source, null))
        awaitWork(TransferKind.Upload)
        val failed = manager.store.transfers.value.single()
        assertEquals(TransferStatus.Failed to "Couldn't read the file", failed.status to failed.error)

        source.writeText("now here")
        // A retry after the file appears uploads it into the root folder and clears the transfer.
        manager.retry(failed)
        awaitWork(TransferKind.Upload)
        assertEquals(listOf("later.txt"), runBlocking { api.getFolderContents(null) }.files.map { it.name })
        assertTrue(manager.store.transfers.value.isEmpty())
    }

    @Test
    fun downloadResumesWithARangeAfterItsWriteFailedAndIsPublished() {
        val bytes = Random(1).nextBytes(200_000)
        val file = stored("big.bin", bytes)
        // The row's first output stream will fail after 70000 of the 200000 bytes.
        media.failAfter = 70_000
        val said = mutableListOf<Any?>()
        // Only the callback's messages are checked here: a single line announcing the download.
        FileTransferTask(app, file, { said += it }, 1).invoke()
        assertEquals(listOf("Downloading big.bin"), said)
        awaitWork(TransferKind.Download)
        val failed = manager.store.transfers.value.single()
        assertEquals(TransferStatus.Failed to "Couldn't save the file", failed.status to failed.error)
        val entry = media.rows.keys.single()
        // The 70000 bytes already written stay in the row's file.
        assertEquals(70_000L, media.file(entry).length())

        manager.retry(failed)
        awaitWork(TransferKind.Download)
        assertArrayEquals(bytes, media.file(entry).readBytes())
        // The retry opened the row in append mode and never in truncate mode, so it continued
        // after byte 70000 instead of rewriting the file.
        assertTrue("wa" in media.modes && "wt" !in media.modes)
        val row = media.rows.getValue(entry)
        // The row is published: a plain name, the Download path, and no longer pending.
        assertEquals(listOf("big.bin", "Download", 0), listOf(row.getAsString("_display_name"), row.getAsString("relative_path"), row.getAsInteger("is_pending")))
        assertTrue(manager.store.transfers.value.isEmpty())
        // The row lives in the Downloads collection of the primary external volume.
        assertEquals(MediaStore.Downloads.getContentUri("external_primary").toString(), entry.toString().substringBeforeLast('/'))
        // Tapping the Saved to Downloads notification opens the saved row for viewing.
        val opens = shadowOf(posted("Saved to Downloads")!!.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW to entry, opens.action to opens.data)
    }

    @Test
    fun encryptingWaitsForUnlockThenReplacesTheFileWithItsEncryptedCopy() {
        val original = stored("notes.txt", "secret notes".toByteArray())
        val encryption = app.container.encryption
        val id = (app.container.accounts.authStateFlow.value as SignedIn).profile.id
        until { encryption.keys.status.value == KeyNotSetUp } // the app's own check after sign-in
        // Sets a key up, then clears encryption.storage and verifies, which leaves the key locked,
        // as the failure after the first run shows.
        runBlocking {
            encryption.setUp(id, PASSPHRASE)
            encryption.storage.clear()
            encryption.keys.verify(id)
        }
        // Here the task queues upload work that fails until encryption is unlocked.
        FileTransferTask(app, original, {}, 0).invoke()
        awaitWork(TransferKind.Upload)
        val waiting = manager.store.transfers.value.single()
        assertEquals(TransferStatus.Failed to "Unlock encryption to continue.", waiting.status to waiting.error)

        assertTrue(runBlocking { encryption.unlockWithPassphrase(id, PASSPHRASE) })
        until { manager.store.transfers.value.isEmpty() } // resumed by the unlock, then done
        awaitWork(TransferKind.Upload)
        val replaced = runBlocking { api.getFolderContents(null) }.files.single()
        // The replacement is a new file, larger than the 12 plaintext bytes and flagged as
        // encrypted.
        assertTrue(replaced.id != original.id && replaced.size > 12L && replaced.encrypted)
        assertEquals("notes.txt", posted("Encrypted")!!.extras.getString(Notification.EXTRA_TEXT))
        // Saving the encrypted copy decrypts it into Downloads.
        manager.download(replaced)
        awaitWork(TransferKind.Download)
        assertEquals("secret notes", media.file(media.rows.keys.single()).readText())
    }

    @Test
    fun signOutCancelsTransfersAndTheirWorkAndClearsCaches() {
        val file = stored("a.bin", ByteArray(10))
        // Workers run on their own thread here: the first download's waits at the gate, the second queues behind it.
        val workers = Executors.newSingleThreadExecutor()
        // Preserving the given executor puts workers on a single background thread, so the test
        // thread can keep acting while a worker is blocked.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(workers).build(), ExecutorsMode.PRESERVE_EXECUTORS)
        // The first download's MediaStore insert waits on this latch, which keeps that transfer
        // Running.
        media.gate = CountDownLatch(1)
        manager.download(file)
        val preview = File(app.cacheDirectory.value.apply { mkdirs() }, "preview.txt").apply { writeText("x") }
        until { manager.store.transfers.value.any { it.status == TransferStatus.Running } }
        manager.download(file)
        // Seeds a progress entry so that its clearing can be checked.
        manager.store.progress.value = mapOf("any" to 1L)

        runBlocking { app.container.accounts.signOut() }
        // Lets the main-thread reactions to sign-out run.
        ShadowLooper.idleMainLooper()
        // Reads the work state before the gate opens, while the first worker is still blocked.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("transfer-Download").get()
        // Releases the gate and drains the executor so that the blocked thread ends.
        media.gate!!.countDown()
        workers.shutdown()
        workers.awaitTermination(10, TimeUnit.SECONDS)
        // Both downloads' work ends CANCELLED.
        assertEquals(listOf(WorkInfo.State.CANCELLED, WorkInfo.State.CANCELLED), work.map { it.state })
        assertTrue(manager.store.transfers.value.isEmpty() && manager.store.progress.value.isEmpty())
        // The preview under the cache directory is deleted as well.
        assertFalse(preview.exists())
    }

    @Test
    fun cancelTakesTheTransferOutAndDiscardsWhatItLeft() {
        val source = File(app.filesDir, "copy.txt").apply { writeText("x") }
        val waiting = upload(source, null)
        // The transfer is only added to the store and never enqueued as work.
        manager.store.add(waiting)
        manager.cancel(waiting)
        // Cancel removes the transfer and deletes its source copy.
        until { !source.exists() }
        assertFalse(source.exists())
        assertTrue(manager.store.transfers.value.isEmpty())
    }

    @Test
    fun foregroundNotificationFollowsTheRunningTransferItsProgressAndHowManyWait() {
        val workers = Executors.newSingleThreadExecutor()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(workers).build(), ExecutorsMode.PRESERVE_EXECUTORS)
        // b.txt's second half is held until the end, so b.txt runs with half of it sent while c.txt waits.
        val held = CountDownLatch(1)
        val picked = Uri.parse("content://picked/b.txt")
        // The stream gives the first 100000 bytes at once and the next 100000 only after the latch
        // opens.
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) {
            SequenceInputStream(ByteArray(100_000).inputStream(), object : FilterInputStream(ByteArray(100_000).inputStream()) {
                override fun read(b: ByteArray, off: Int, len: Int) = held.await().let { super.read(b, off, len) }
            })
        }
        manager.enqueue(upload(File(app.filesDir, "a.txt").apply { writeText("a") }, null))
        // b.txt is read from the content URI and declares 200000 bytes, so holding the second half
        // stops its progress at 50.
        manager.enqueue(Transfer(TransferKind.Upload, "b.txt", "text/plain", 200_000L, null, picked.toString(), false, null, null, false, null, null, 0x20080))
        manager.enqueue(upload(File(app.filesDir, "c.txt").apply { writeText("c") }, null))
        // The worker's foreground requests go to WorkManager's foreground service, which posts the notification.
        val service = Robolectric.buildService(SystemForegroundService::class.java).create().get()
        fun shown(): Bundle? {
            // Feeds every service start the app requested into the service, which posts the
            // foreground notification.
            generateSequence { shadowOf(app).nextStartedService }.forEach { service.onStartCommand(it, 0, 1) }
            // Returns the extras of the notification with id 1001, or null before it is posted.
            return shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1001)?.extras
        }
        try {
            until { shown()?.let { it.getString(Notification.EXTRA_TITLE) == "Uploading b.txt" && it.getInt(Notification.EXTRA_PROGRESS) == 50 } == true }
            val extras = shown()!!
            assertEquals("Uploading b.txt" to 50, extras.getString(Notification.EXTRA_TITLE) to extras.getInt(Notification.EXTRA_PROGRESS))
            // Only c.txt is counted as waiting behind b.txt.
            assertEquals("1 more waiting", extras.getString(Notification.EXTRA_TEXT))
        } finally {
            // Opens the latch even if an assertion fails, so the worker thread is not left
            // blocked.
            held.countDown()
        }
        awaitWork(TransferKind.Upload)
        workers.shutdown()
        // The names are sorted, because the listing order is not what this test checks.
        assertEquals(listOf("a.txt", "b.txt", "c.txt"), runBlocking { api.getFolderContents(null) }.files.map { it.name }.sorted())
    }
}
