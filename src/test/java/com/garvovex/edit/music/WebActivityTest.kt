package com.garvovex.edit.music

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.ui.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web page screen as the privacy dialog opens it: the asset page under its title, and the
 * close button ends the screen.
 */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    @Test
    fun showsTheAssetPageUnderItsTitleAndCloses() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val url = "file:///android_asset/user_agreement.html"
        declare(context, WebActivity::class.java)
        val intent = Intent(context, WebActivity::class.java)
            .putExtra("url", url)
            .putExtra("title", context.getString(R.string.user_privacy))
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()

        assertEquals("User Agreement", activity.binding.title.text.toString())
        assertEquals(url, shadowOf(activity.binding.webView).lastLoadedUrl)
        // The page it loads is the bundled asset under the same title
        val page = context.assets.open("user_agreement.html").bufferedReader().readText()
        assertTrue(page.contains("<title>User Agreement</title>"))

        activity.binding.close.performClick()
        assertTrue(activity.isFinishing)
    }
}
