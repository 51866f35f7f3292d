package com.garvovex.edit.music

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.garvovex.edit.music.ui.activity.NewMainActivity
import com.garvovex.edit.music.ui.activity.SplashActivity
import com.garvovex.edit.music.utils.PrefsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<SplashActivity>()

    /** Waits, idling the main looper, until the splash has started another activity. */
    private fun nextStarted(): Intent? {
        val shadow = shadowOf(compose.activity)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
            shadow.peekNextStartedActivity()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun agreeingStoresConsentAndOpensTheMainScreen() {
        // Nothing starts before consent.
        assertNull(nextStartedAfterNoClick())
        compose.onNodeWithText(compose.activity.getString(R.string.privacy_agree)).performClick()
        val next = nextStarted()
        assertEquals(NewMainActivity::class.java.name, next?.component?.className)
        assertEquals(2, PrefsStore.getValue(1, "SHOW_PRIVACY_PROTOCOL_1"))
        assertTrue(compose.activity.isFinishing)
    }

    @Test
    fun comingBackFromTheSplashAdOpensTheMainScreenOnce() {
        val activity = compose.activity
        compose.onNodeWithText(activity.getString(R.string.privacy_agree)).performClick()
        // The splash ad is shown
        val end = System.currentTimeMillis() + 30_000
        while (!hasAd(activity.window.decorView) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(hasAd(activity.window.decorView))
        // A tap on the ad opens its page, which stops the splash; back from it, the splash resumes
        compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        // Then the ad runs out and closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(NewMainActivity::class.java.name), started)
    }

    private fun hasAd(view: View): Boolean = when (view) {
        is TextView -> view.text == "AD"
        is ViewGroup -> (0 until view.childCount).any { hasAd(view.getChildAt(it)) }
        else -> false
    }

    @Test
    fun decliningFinishesTheApp() {
        compose.onNodeWithText(compose.activity.getString(R.string.privacy_naive)).performClick()
        compose.waitForIdle()
        assertTrue(compose.activity.isFinishing)
        assertNull(shadowOf(compose.activity).peekNextStartedActivity())
        assertEquals(1, PrefsStore.getValue(1, "SHOW_PRIVACY_PROTOCOL_1"))
    }

    private fun nextStartedAfterNoClick(): Intent? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        compose.waitForIdle()
        return shadowOf(compose.activity).peekNextStartedActivity()
    }
}
