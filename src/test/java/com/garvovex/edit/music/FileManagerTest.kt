package com.garvovex.edit.music

import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.notification.LService
import com.garvovex.edit.music.ui.activity.DeleteConfirm
import com.garvovex.edit.music.ui.activity.LocalFileManagerActivity
import com.garvovex.edit.music.ui.activity.ShowRenameDialog3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import java.io.File

/**
 * WAV files the test writes on storage are listed by the local file manager; renaming one renames the file, deleting
 * one removes it (with all-files access granted).
 */
@RunWith(RobolectricTestRunner::class)
class FileManagerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun setUp() = freshAppState()

    private fun writeWav(file: File, seconds: Int) {
        val rate = 8000
        val data = ByteArray(rate * 2 * seconds)
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + data.size); put("WAVEfmt ".toByteArray())
            putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate * 2); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(data.size)
        }.array()
        file.parentFile!!.mkdirs()
        file.writeBytes(header + data)
    }

    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsRenamesAndDeletes() {
        // a storage volume the environment knows (isExternalStorageManager looks it up)
        val sdcard = tmp.newFolder("sdcard")
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath())
        ShadowEnvironment.addExternalDir(sdcard.absolutePath)
        val dir = File(Environment.getExternalStorageDirectory(), "Music/fm")
        val one = File(dir, "first song.wav").also { writeWav(it, 1) }
        val two = File(dir, "second.mp3.txt").also { it.writeText("not audio") }
        val three = File(dir, "third.wav").also { writeWav(it, 2) }
        // all-files access, as the settings screen grants it (the check looks the app up by its uid)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(context.packageManager).setPackagesForUid(context.applicationInfo.uid, context.packageName)
        shadowOf(context).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)

        // the screen's media browser connects to the playback service
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val service = Robolectric.buildService(LService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, LService::class.java),
            service.onBind(android.content.Intent("android.media.browse.MediaBrowserService"))
        )
        val activity = Robolectric.buildActivity(LocalFileManagerActivity::class.java).setup().get()
        waitFor { activity.currentData.size >= 2 && activity.searchName.value.isEmpty() }

        val listed = activity.currentData.map { it.path }
        assertTrue(listed.contains(one.absolutePath))
        assertTrue(listed.contains(three.absolutePath))
        assertFalse(listed.contains(two.absolutePath))

        // rename, as the rename dialog's confirm does
        val item = activity.currentData.first { it.path == one.absolutePath }
        ShowRenameDialog3(item, activity)("renamed song")
        val renamed = File(dir, "renamed song.wav")
        assertFalse(one.exists())
        assertTrue(renamed.exists())
        assertEquals(renamed.absolutePath, activity.currentData.first { it.filename == "renamed song.wav" }.path)

        // delete, as the delete dialog's confirm does
        val target = activity.currentData.first { it.path == three.absolutePath }
        DeleteConfirm(activity, target)()
        assertFalse(three.exists())
        assertFalse(activity.currentData.any { it.path == three.absolutePath })
    }
}
