package party.magicalgirl.share.transfers

import android.app.Notification
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import java.io.File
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import party.magicalgirl.share.StubServerApp
import unnamed.FileEntry
import unnamed.FileTransferTask
import unnamed.Transfer
import unnamed.TransferKind
import unnamed.TransferStatus
import unnamed.UploadFile

/** Uploads, downloads and their notifications (T1-T5, M2, A4's transfer side) through the container's transfer manager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubServerApp::class)
class TransferJobsTest {
    private val app = ApplicationProvider.getApplicationContext<StubServerApp>()
    private val manager = app.container.transferManager
    private val api = app.container.api
    private lateinit var media: TestMediaStore

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        media = Robolectric.buildContentProvider(TestMediaStore::class.java).create("media").get()
        runBlocking { app.container.accounts.signUp("ann@example.com", "password1", null) }
    }

    private fun stored(name: String, bytes: ByteArray, folderId: String? = null): FileEntry =
        runBlocking { api.uploadFile(UploadFile(name, bytes.size.toLong(), "application/octet-stream", { bytes.inputStream() }), folderId) {} }

    /** Lets the kind's work run out (and the app's collectors see what it did). */
    private fun awaitWork(kind: TransferKind) {
        val deadline = System.currentTimeMillis() + 20_000
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
            val infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("transfer-$kind").get()
        } while (!infos.all { it.state.isFinished } && System.currentTimeMillis() < deadline)
        ShadowLooper.idleMainLooper()
    }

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
        assertFalse(source.exists())
    }

    @Test
    fun failedUploadWaitsForRetry() {
        val source = File(app.filesDir, "later.txt")
        manager.enqueue(upload(source, null))
        awaitWork(TransferKind.Upload)
        val failed = manager.store.transfers.value.single()
        assertEquals(TransferStatus.Failed to "Couldn't read the file", failed.status to failed.error)

        source.writeText("now here")
        manager.retry(failed)
        awaitWork(TransferKind.Upload)
        assertEquals(listOf("later.txt"), runBlocking { api.getFolderContents(null) }.files.map { it.name })
        assertTrue(manager.store.transfers.value.isEmpty())
    }

    @Test
    fun downloadResumesWithARangeAfterItsWriteFailedAndIsPublished() {
        val bytes = Random(1).nextBytes(200_000)
        val file = stored("big.bin", bytes)
        media.failAfter = 70_000
        val said = mutableListOf<Any?>()
        FileTransferTask(app, file, { said += it }, 1).invoke()
        assertEquals(listOf("Downloading big.bin"), said)
        awaitWork(TransferKind.Download)
        val failed = manager.store.transfers.value.single()
        assertEquals(TransferStatus.Failed to "Couldn't save the file", failed.status to failed.error)
        val entry = media.rows.keys.single()
        assertEquals(70_000L, media.file(entry).length())

        manager.retry(failed)
        awaitWork(TransferKind.Download)
        assertArrayEquals(bytes, media.file(entry).readBytes())
        assertTrue("wa" in media.modes && "wt" !in media.modes)
        val row = media.rows.getValue(entry)
        assertEquals(listOf("big.bin", "Download", 0), listOf(row.getAsString("_display_name"), row.getAsString("relative_path"), row.getAsInteger("is_pending")))
        assertTrue(manager.store.transfers.value.isEmpty())
        assertEquals(MediaStore.Downloads.getContentUri("external_primary").toString(), entry.toString().substringBeforeLast('/'))
    }

    @Test
    fun cancelTakesTheTransferOutAndDiscardsWhatItLeft() {
        val source = File(app.filesDir, "copy.txt").apply { writeText("x") }
        val waiting = upload(source, null)
        manager.store.add(waiting)
        manager.cancel(waiting)
        val deadline = System.currentTimeMillis() + 5_000
        while (source.exists() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertFalse(source.exists())
        assertTrue(manager.store.transfers.value.isEmpty())
    }

    @Test
    fun foregroundNotificationShowsTheRunningTransferAndHowManyWait() {
        val file = FileEntry("f1", "a.bin", null, 1000L)
        manager.store.add(Transfer(TransferKind.Download, "a.bin", "x/y", 1000L, null, null, false, "f1", null, false, null, null, 0x200E0))
        manager.store.add(Transfer(TransferKind.Download, "b.bin", "x/y", 10L, null, null, false, "f2", null, false, null, null, 0x200E0))
        val running = manager.nextTransfer(TransferKind.Download)!!
        manager.store.progress.value = mapOf(running.transferId to 250L)
        val worker = TestListenableWorkerBuilder<TransferWorker>(app).setInputData(workDataOf("kind" to "Download")).build()
        val info = runBlocking { worker.getForegroundInfo() }
        val extras = info.notification.extras
        assertEquals(1002, info.notificationId)
        assertEquals("Downloading ${file.name}", extras.getString(Notification.EXTRA_TITLE))
        assertEquals("1 more waiting", extras.getString(Notification.EXTRA_TEXT))
        assertEquals(25, extras.getInt(Notification.EXTRA_PROGRESS))
    }
}
