package com.garvovex.edit.music

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The WeChat callback screen under the package's .wxapi path takes the SDK's callback intent and
 * closes on the next one. The SDK's class files (version 51) carry no stack maps, so the test JVM
 * needs -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote.
 */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    @Test
    fun takesTheCallbackIntentAndClosesOnTheNext() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        declare(context, WXEntryActivity::class.java)
        val callback = Intent(context, WXEntryActivity::class.java)
            .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH)
        val controller = Robolectric.buildActivity(WXEntryActivity::class.java, callback).setup()
        assertFalse(controller.get().isFinishing)
        controller.newIntent(callback)
        assertTrue(controller.get().isFinishing)
    }
}
