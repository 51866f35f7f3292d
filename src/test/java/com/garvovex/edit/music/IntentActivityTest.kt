/*
 * Drives share intents through the launch chain with Robolectric: IntentActivity takes an
 * ACTION_SEND or ACTION_SEND_MULTIPLE intent and hands the shared files on as a "pathList" extra
 * to SplashActivity, which passes the same list to NewMainActivity. Robolectric records a started
 * activity but does not launch it, so each test reads the recorded intent with nextStarted and
 * builds the next screen from it by hand. The consent preference is written before the first
 * screen is built. The second test makes real audio with ffmpeg, so ffmpeg must be on the host's
 * PATH; it checks that two files reach the editor and that a plain start opens nothing.
 */
package com.garvovex.edit.music

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.ui.activity.IntentActivity
import com.garvovex.edit.music.ui.activity.NewMainActivity
import com.garvovex.edit.music.ui.activity.SplashActivity
import com.garvovex.edit.music.utils.PrefsStore
import com.huawei.hms.audioeditor.ui.editor.EditorStandInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IntentActivityTest {

    /** Idles the main looper until the activity has started another one. */
    private fun nextStarted(activity: android.app.Activity): Intent {
        // At most 200 rounds of 100 ms looper time, about 20 s of device time, with a short real
        // sleep each round so work on other threads can post back before the next check.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // nextStartedActivity removes the intent it returns, so a later call gives the next
            // one or null; the return leaves nextStarted itself, because repeat is inline.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing was started")
    }

    @Test
    fun sharedAudioFileReachesTheMainScreen() {
        // Consent was given on an earlier start.
        PrefsStore.putValue("SHOW_PRIVACY_PROTOCOL_1", 2)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The file only has to exist for its Uri to be shared; its bytes are all zero.
        val song = File(context.cacheDir, "shared.wav").apply { writeBytes(ByteArray(44)) }
        val share = Intent(Intent.ACTION_SEND).setType("audio/wav")
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(song))

        val intentActivity = Robolectric.buildActivity(IntentActivity::class.java, share).setup().get()
        val toSplash = nextStarted(intentActivity)
        assertEquals(SplashActivity::class.java.name, toSplash.component?.className)
        // Uri.fromFile keeps the plain path, so the list holds exactly one entry equal to
        // song.path.
        assertEquals(arrayListOf(song.path), toSplash.getStringArrayListExtra("pathList"))

        val splash = Robolectric.buildActivity(SplashActivity::class.java, toSplash).setup().get()
        // The splash is built from the very intent IntentActivity recorded, so the extra must
        // survive both hops.
        val toMain = nextStarted(splash)
        assertEquals(NewMainActivity::class.java.name, toMain.component?.className)
        assertEquals(arrayListOf(song.path), toMain.getStringArrayListExtra("pathList"))
    }

    @Test
    fun twoSharedFilesOpenInTheEditor() {
        // Consent and the editor's permissions were given on an earlier start
        PrefsStore.putValue("SHOW_PRIVACY_PROTOCOL_1", 2)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Without these grants the main screen could ask for permissions instead of opening the
        // editor.
        shadowOf(context).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO,
            android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.RECORD_AUDIO)
        // As on a device: an external storage volume, and the app's uid mapped to its package
        shadowOf(context.packageManager).setPackagesForUid(android.os.Process.myUid(), context.packageName)
        ShadowEnvironment.addExternalDir("sdcard")
        val songs = listOf("first.wav", "second.wav").map { name ->
            File(context.cacheDir, name).also {
                // lavfi's sine source writes a one-second tone; waitFor must return 0, so a
                // missing or failing ffmpeg fails the test right here.
                val p = ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=duration=1", "-y", it.path).start()
                assertEquals(0, p.waitFor())
            }
        }
        val share = Intent(Intent.ACTION_SEND_MULTIPLE).setType("audio/wav")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(songs.map { Uri.fromFile(it) }))

        val intentActivity = Robolectric.buildActivity(IntentActivity::class.java, share).setup().get()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, nextStarted(intentActivity)).setup().get()
        val main = Robolectric.buildActivity(NewMainActivity::class.java, nextStarted(splash)).setup().get()
        // With two shared paths the main screen starts EditorStandInActivity rather than staying
        // on itself.
        val toEditor = nextStarted(main)
        assertEquals(EditorStandInActivity::class.java.name, toEditor.component?.className)
        val editor = Robolectric.buildActivity(EditorStandInActivity::class.java, toEditor).setup().get()
        // canonicalPath resolves links in the cache path, so each file must appear under its
        // resolved form, together with its name, in one of shownLines.
        songs.forEach { song ->
            assertTrue(editor.shownLines.toString(), editor.shownLines.any { it.contains(song.name) && it.contains(song.canonicalPath) })
        }

        // A start with no shared files stays on the main screen
        val plain = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The idle above runs any posted start, so a null here means nothing was started at all.
        assertNull(shadowOf(plain).nextStartedActivity)
        assertTrue(!plain.isFinishing)
    }
}
