package com.garvovex.edit.music

import android.os.Bundle
import android.os.Environment
import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.notification.LService
import com.garvovex.edit.music.ui.activity.DeleteConfirm
import com.garvovex.edit.music.ui.activity.LocalFileManagerActivity
import com.garvovex.edit.music.ui.activity.NewMainActivity
import com.garvovex.edit.music.utils.AudioUtils2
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
 * one removes it (with all-files access granted). Opened from the main screen's local-audio tile, a long press enters
 * edit mode and the title's delete removes the selected files.
 */
@RunWith(RobolectricTestRunner::class)
class FileManagerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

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
        val end = System.currentTimeMillis() + 30_000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    // a storage volume the environment knows (isExternalStorageManager looks it up), with all-files access
    private fun storageWithAccess(): File {
        val sdcard = tmp.newFolder("sdcard")
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath())
        ShadowEnvironment.addExternalDir(sdcard.absolutePath)
        // all-files access, as the settings screen grants it (the check looks the app up by its uid)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(context.packageManager).setPackagesForUid(context.applicationInfo.uid, context.packageName)
        shadowOf(context).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // the screen's media browser connects to the playback service
        val service = Robolectric.buildService(LService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(
            android.content.ComponentName(context, LService::class.java),
            service.onBind(android.content.Intent("android.media.browse.MediaBrowserService"))
        )
        return File(Environment.getExternalStorageDirectory(), "Music/fm")
    }

    @Test
    fun listsRenamesAndDeletes() {
        val dir = storageWithAccess()
        val one = File(dir, "first song.wav").also { writeWav(it, 1) }
        val two = File(dir, "second.mp3.txt").also { it.writeText("not audio") }
        val three = File(dir, "third.wav").also { writeWav(it, 2) }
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

    @Test
    fun longPressSelectsAndDeletesTogether() {
        val dir = storageWithAccess()
        val a = File(dir, "a.wav").also { writeWav(it, 1) }
        val b = File(dir, "b.wav").also { writeWav(it, 1) }
        val c = File(dir, "c.wav").also { writeWav(it, 1) }
        // the main screen on a channel with no rules, the tile's permissions granted
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(*AudioUtils2.getRequiredPermissions("LOCAL_AUDIO").map { it as String }.toTypedArray())
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("UMENG_CHANNEL", "baidu") }
        val main = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        main.checkPermissionDialog.value = false
        repeat(3) { shadowOf(Looper.getMainLooper()).idle(); compose.waitForIdle() }
        compose.onNodeWithText(app.getString(R.string.local_audio)).performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(LocalFileManagerActivity::class.java, intent).setup().get()
        waitFor { activity.currentData.size == 3 && activity.searchName.value.isEmpty() }
        compose.waitForIdle()

        // a long press enters edit mode with that row selected; back leaves edit mode first
        compose.onNodeWithText("a.wav").performTouchInput { longClick() }
        compose.waitForIdle()
        assertTrue(activity.longEdit.value)
        activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        assertFalse(activity.longEdit.value)
        assertFalse(activity.isFinishing)

        // again: a long press on a, a tap on b, then the title's delete and the dialog's confirm
        compose.onNodeWithText("a.wav").performTouchInput { longClick() }
        compose.onNodeWithText("b.wav").performClick()
        compose.waitForIdle()
        assertEquals(setOf(a.path, b.path), activity.selectList.map { it.path }.toSet())
        compose.onNodeWithText(app.getString(R.string.song_end)).performClick()
        compose.onNode(hasText(app.getString(R.string.pp_tip_confirm)) and hasAnyAncestor(isDialog())).performClick()
        compose.waitForIdle()
        assertFalse(a.exists())
        assertFalse(b.exists())
        assertTrue(c.exists())
        assertEquals(listOf(c.path), activity.currentData.map { it.path })
        compose.onNodeWithText("a.wav").assertDoesNotExist()
        compose.onNodeWithText("b.wav").assertDoesNotExist()
        assertFalse(activity.longEdit.value)
    }
}
