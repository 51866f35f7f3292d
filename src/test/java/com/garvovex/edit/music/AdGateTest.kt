/*
 * Drives GdtEngine's rewarded video, interstitial and export gates on a bare ComponentActivity.
 * The Robolectric main looper is stepped by hand, so each test can check what covers the screen
 * and when the result callbacks fire. AdConfig.loadAd is a global switch that one test turns off,
 * and it is restored after every test.
 */
package com.garvovex.edit.music

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.garvovex.edit.music.ad.AdConfig
import com.garvovex.edit.music.ad.AdEngine
import com.garvovex.edit.music.ad.AdInterstitialHelper
import com.garvovex.edit.music.ad.AudioExportAdInterceptor
import com.garvovex.edit.music.ad.GdtEngine
import com.garvovex.gdt.ad.InterstitialAdHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The ad gates of the tools, through GdtEngine and the CSJ stand-in, with the builder fields the
 * screens set.
 */
@RunWith(RobolectricTestRunner::class)
class AdGateTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own activity whose
     * content frame placeholder() inspects.
     */
    private val activity: Activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val adControl: AdEngine = GdtEngine()

    /**
     * Without this reset, a test that runs after the ads-off test would still see loadAd false and
     * take the immediate-success path.
     */
    @After
    fun switchBack() {
        AdConfig.loadAd = true
    }

    /**
     * Looks only at direct children of the content frame and returns the first TextView whose text
     * is exactly "AD", or null when there is none.
     */
    private fun placeholder(): View? {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        return (0 until content.childCount).map { content.getChildAt(it) }
            .firstOrNull { it is TextView && it.text == "AD" }
    }

    @Test
    fun rewardedVideoGoesOnOnlyAfterThePlaceholderCloses() {
        val results = mutableListOf<Boolean>()
        adControl.createVideoAdView(activity) { closeCallback = { results += it } }
        assertTrue(results.isEmpty())
        // The load is posted; once cached, the ad covers the screen
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertNotNull(placeholder())
        assertTrue(results.isEmpty())
        // Draining the looper closes the ad, which removes the placeholder and delivers a single
        // true.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(placeholder())
        assertEquals(listOf(true), results)

        // The other names the screens set reach the same result
        val named = mutableListOf<Boolean>()
        adControl.createVideoAdView(activity) { onResult = { named += it } }
        adControl.createVideoAdView(activity) { onAdResult = { named += it } }
        adControl.createVideoAdView(activity) { rewardCallback = { named += it } }
        (adControl as GdtEngine).start(activity) { onComplete = { named += it } }
        shadowOf(Looper.getMainLooper()).idle()
        // All four requests report true once each, in the order they were made.
        assertEquals(listOf(true, true, true, true), named)
    }

    @Test
    fun exportClickIsReplayedOnceTheAdCloses() {
        var exports = 0
        val button = Button(activity).also { activity.setContentView(it) }
        button.setOnClickListener {
            // A true return means the click was held back, so exports counts only clicks that get
            // through, here the single one replayed after the ad.
            if (!AudioExportAdInterceptor.onExportClicked(activity, it)) exports++
        }
        button.performClick()
        assertEquals(0, exports)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, exports)
    }

    @Test
    fun interstitialOnOpenHandsTheHelperAtOnceAndNeverBlocks() {
        var helper: InterstitialAdHelper? = null
        AdInterstitialHelper.showInterstitial(adControl, activity, adConfig = {
            showCallback = { _, h -> helper = h }
        })
        // GdtEngine keeps its interstitial slot switched off, so no ad covers the screen
        assertNotNull(helper)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(placeholder())
        assertNull(helper!!.csjFullScreenAd)
    }

    @Test
    fun withAdsOffTheGateSucceedsAtOnceWithoutTheSdk() {
        AdConfig.loadAd = false
        val results = mutableListOf<Boolean>()
        adControl.createVideoAdView(activity) { closeCallback = { results += it } }
        assertEquals(listOf(true), results)
        var shown = false
        adControl.createInterstitial(activity) { showCallback = { _, _ -> shown = true } }
        // An idle looper right after the calls shows the ads-off path posts nothing and answers
        // the video gate synchronously.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle)
        assertNull(placeholder())
        assertEquals(false, shown)
    }
}
