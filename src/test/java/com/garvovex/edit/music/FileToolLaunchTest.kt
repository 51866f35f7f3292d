package com.garvovex.edit.music

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.ui.activity.AudioSelectActivity
import com.garvovex.edit.music.ui.activity.DraftActivity
import com.garvovex.edit.music.ui.activity.FadeInFadeOutActivity
import com.garvovex.edit.music.ui.activity.LocalFileManagerActivity
import com.garvovex.edit.music.ui.activity.NewMainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * A file tool from the main screen: the fade in/out tile, its permissions granted, opens the
 * audio picker for that tool; the file the picker hands back opens in FadeInFadeOutActivity
 * through MusicEditLauncher, with the file's MusicInfo under "data".
 */
@RunWith(RobolectricTestRunner::class)
class FileToolLaunchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun fresh() = freshAppState()

    @Test
    fun fadeTileOpensThePickerAndThePickedFileOpensTheTool() {
        val wav = writeTone(tmp.root, 2)
        val app = RuntimeEnvironment.getApplication()
        // The tool's permissions, granted as a user would
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO)
        // The main screen on a channel with no rules
        val pm = shadowOf(app.packageManager)
        pm.setPackagesForUid(Process.myUid(), app.packageName)
        pm.getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("UMENG_CHANNEL", "baidu") }
        ShadowEnvironment.addExternalDir("sdcard")
        val main = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        main.checkPermissionDialog.value = false
        repeat(3) { ShadowLooper.idleMainLooper(); compose.waitForIdle() }

        compose.onNodeWithText(app.getString(R.string.change_in_out)).performClick()
        repeat(3) { ShadowLooper.idleMainLooper(); compose.waitForIdle() }
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(AudioSelectActivity::class.java.name, picker.intent.component!!.className)
        assertEquals("FADE_IN_MUSIC", picker.intent.getStringExtra("from"))

        // The picker's result for a tool: code 200, the paths under "audio_path_list"
        shadowOf(main).receiveResult(picker.intent, 200, Intent().putExtra("audio_path_list", arrayListOf(wav.path)))
        ShadowLooper.idleMainLooper()
        val tool = shadowOf(main).nextStartedActivity
        assertEquals(FadeInFadeOutActivity::class.java.name, tool.component!!.className)
        @Suppress("DEPRECATION")
        val data = tool.getParcelableExtra<MusicInfo>("data")!!
        assertEquals(wav.path, data.path)

        // The local-audio tile opens the file manager itself
        compose.onNodeWithText(app.getString(R.string.local_audio)).performClick()
        repeat(3) { ShadowLooper.idleMainLooper(); compose.waitForIdle() }
        assertEquals(LocalFileManagerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // The title's draft button opens the drafts screen (OpenDraftAction)
        compose.onNodeWithText(app.getString(R.string.draft_title)).performClick()
        assertEquals(DraftActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
