package com.garvovex.edit.music

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evravia.mailsender.MailUtil
import com.garvovex.edit.music.ui.activity.ReportActivity
import com.garvovex.edit.music.utils.AudioUtils
import com.garvovex.edit.music.utils.PrefsStore
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Feedback from the report screen goes over SMTPS to a test mail server on loopback, set in the
 * mail-server setting; a listed sensitive word keeps it from being sent.
 */
// The JDK's TLS, as the test mail server's own certificate wants
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class FeedbackMailTest {
    // Its TLS setup runs inside the test's class loader, which on a busy machine takes longer than
    // the 2 s GreenMail allows by default: start() waits for the server under a generous bound
    private val greenMail = GreenMail(ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS).apply {
        serverStartupTimeout = 120_000
    })

    @Before
    fun start() {
        greenMail.start()
        greenMail.setUser("sender@mail.example", "sender@mail.example", "mail-test-password")
        PrefsStore.putValue(MailUtil.KEY + "smtp.163.com:465", "127.0.0.1:" + greenMail.smtps.port)
        PrefsStore.putValue(MailUtil.PASSWORD_KEY + "sender@mail.example", "mail-test-password")
        AudioUtils.loadSensitiveWords()
    }

    @After
    fun stop() = greenMail.stop()

    private fun openReport(feedback: String): ReportActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        declare(context, ReportActivity::class.java)
        val activity = Robolectric.buildActivity(ReportActivity::class.java).setup().get()
        activity.binding.etContact.setText("qq 12345")
        activity.binding.etFeedback.setText(feedback)
        activity.binding.submit.performClick()
        return activity
    }

    @Test
    fun cleanFeedbackReachesTheMailServerWithTheDeviceFields() {
        val activity = openReport("The fade-out cuts the last second")
        assertTrue(activity.showProgress.value)
        assertTrue(greenMail.waitForIncomingEmail(60_000, 1))
        val mail = greenMail.receivedMessages.single()
        assertEquals("feedback@mail.example", mail.allRecipients.single().toString())
        val text = mail.content.toString()
        assertTrue(text, text.contains("联系方式：qq 12345"))
        assertTrue(text, text.contains("内容：The fade-out cuts the last second"))
        assertTrue(text, text.contains("机型：") && text.contains("设备版本：Android") && text.contains("渠道："))
        // The listener on the main thread ends the progress and closes the screen
        val deadline = System.currentTimeMillis() + 60_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
        assertFalse(activity.showProgress.value)
    }

    @Test
    fun aListedWordBlocksSending() {
        val activity = openReport("网上赌博广告")
        // The watcher clears a field that holds a listed word; sending then stops at the empty field
        assertEquals("", activity.binding.etFeedback.text.toString())
        assertFalse(activity.showProgress.value)
        assertFalse(activity.isFinishing)
        // A clean report sent after it is the only mail the server gets
        openReport("The fade-out cuts the last second")
        assertTrue(greenMail.waitForIncomingEmail(60_000, 1))
        val text = greenMail.receivedMessages.single().content.toString()
        assertTrue(text, text.contains("内容：The fade-out cuts the last second"))
    }
}
