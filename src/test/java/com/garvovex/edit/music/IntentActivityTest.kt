package com.garvovex.edit.music

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.ui.activity.IntentActivity
import com.garvovex.edit.music.ui.activity.NewMainActivity
import com.garvovex.edit.music.ui.activity.SplashActivity
import com.garvovex.edit.music.utils.PrefsStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IntentActivityTest {

    /** Idles the main looper until the activity has started another one. */
    private fun nextStarted(activity: android.app.Activity): Intent {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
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
        val song = File(context.cacheDir, "shared.wav").apply { writeBytes(ByteArray(44)) }
        val share = Intent(Intent.ACTION_SEND).setType("audio/wav")
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(song))

        val intentActivity = Robolectric.buildActivity(IntentActivity::class.java, share).setup().get()
        val toSplash = nextStarted(intentActivity)
        assertEquals(SplashActivity::class.java.name, toSplash.component?.className)
        assertEquals(arrayListOf(song.path), toSplash.getStringArrayListExtra("pathList"))

        val splash = Robolectric.buildActivity(SplashActivity::class.java, toSplash).setup().get()
        val toMain = nextStarted(splash)
        assertEquals(NewMainActivity::class.java.name, toMain.component?.className)
        assertEquals(arrayListOf(song.path), toMain.getStringArrayListExtra("pathList"))
    }
}
