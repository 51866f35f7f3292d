/*
 * Runs LoginActivity's Compose form against a StandInServer started on a free loopback port, whose
 * base URL is written into the preference the auth client reads. Each test first registers an
 * account through the form, logs out with InitUserHeaderLogoutAction, and then logs in by
 * password, by an SMS code read back from the server's auth state, or after a password reset.
 * Fields are found by their label text together with a set-text action, buttons are clicked by
 * text after scrolling them into view, and waitFor pumps the main looper and Compose until a toast
 * or the screen's finishing state shows up. UserManager is process-wide, so its session is cleared
 * before each test.
 */
package com.garvovex.edit.music

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.manager.UserManager
import com.garvovex.edit.music.repository.api.ServerUrls
import com.garvovex.edit.music.ui.activity.LoginActivity
import com.garvovex.edit.music.ui.fragment.InitUserHeaderLogoutAction
import com.garvovex.edit.music.utils.PrefsStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/**
 * Login, register, SMS login and password reset through LoginActivity's form, against the stand-in
 * auth server on loopback (the auth base URL setting points at it).
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A new server per test, so the fixed phone number never meets an account left over from an
     * earlier test.
     */
    private lateinit var server: StandInServer
    private val phone = "13800138000"

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port; baseUrl() then reports it.
        server = StandInServer.start(0)
        // The preference key is ServerUrls.KEY joined with the default auth base URL, and its
        // value replaces that URL.
        PrefsStore.putValue(ServerUrls.KEY + "http://10.0.2.2:8080/", server.baseUrl())
        // UserManager is an object that outlives one test; start each logged out.
        UserManager.clearSession()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun registerWithAPasswordLogOutAndLogInAgain() {
        register("secret1", "Lin")
        assertEquals("Lin", UserManager.userState.value?.nickname)
        // refreshMe asks the server for the current user with the stored token; getOrThrow turns a
        // failed Result into a test failure.
        assertEquals("Lin", runBlocking { UserManager.refreshMe() }.getOrThrow().user?.nickname)

        InitUserHeaderLogoutAction.invoke()
        // Logging out must empty both the token and userState.
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast())
        assertTrue(UserManager.accessToken.isBlank())
        assertEquals(null, UserManager.userState.value)

        val login = open()
        field("手机号").performTextInput(phone)
        field("密码").performTextInput("secret1")
        click("登录")
        // The screen finishes only after a successful login, so waiting for isFinishing is the
        // success signal.
        closeWhenFinished(login)
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertTrue(UserManager.accessToken.isNotBlank())
        assertEquals("Lin", UserManager.userState.value?.nickname)
        assertEquals(phone, UserManager.getCurrentUser()?.phone)
    }

    @Test
    fun aWrongPasswordShowsTheServersError() {
        register("secret1", "Lin")
        InitUserHeaderLogoutAction.invoke()

        val login = open()
        field("手机号").performTextInput(phone)
        field("密码").performTextInput("wrong-one")
        click("登录")
        // A refused password leaves the screen open and the token blank; the toast text comes from
        // the server's reply.
        waitFor { ShadowToast.getTextOfLatestToast() == "手机号或密码错误" }
        assertFalse(login.get().isFinishing)
        assertTrue(UserManager.accessToken.isBlank())
    }

    @Test
    fun smsLoginWithTheCodeTheServerSent() {
        register("secret1", "Lin")
        InitUserHeaderLogoutAction.invoke()

        val login = open()
        // Switches the form to SMS mode before the phone field is filled.
        click("短信")
        field("手机号").performTextInput(phone)
        click("获取")
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // smsCode returns the code the server issued for this phone and the purpose "LOGIN"; a
        // null means no code was sent, and !! fails the test.
        val code = server.auth.smsCode(phone, "LOGIN")!!
        field("验证码").performTextInput(code)
        click("确定")
        closeWhenFinished(login)
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertEquals("Lin", UserManager.userState.value?.nickname)
    }

    @Test
    fun aPasswordResetLetsTheNewPasswordLogIn() {
        register("secret1", "Lin")
        InitUserHeaderLogoutAction.invoke()

        val reset = open()
        click("忘记密码")
        field("手机号").performTextInput(phone)
        field("新密码").performTextInput("newpass2")
        click("获取")
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // The reset code is stored under its own purpose, RESET_PASSWORD, apart from login codes.
        field("验证码").performTextInput(server.auth.smsCode(phone, "RESET_PASSWORD")!!)
        click("确定")
        closeWhenFinished(reset)
        // Clears whatever session the reset left, so the next attempts start logged out.
        InitUserHeaderLogoutAction.invoke()

        // The old password is refused, the new one logs in.
        val login = open()
        field("手机号").performTextInput(phone)
        field("密码").performTextInput("secret1")
        click("登录")
        waitFor { ShadowToast.getTextOfLatestToast() == "手机号或密码错误" }
        assertTrue(UserManager.accessToken.isBlank())
        // Replacement rather than input: performTextInput would append to the old password already
        // in the field.
        field("密码").performTextReplacement("newpass2")
        click("登录")
        closeWhenFinished(login)
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertTrue(UserManager.accessToken.isNotBlank())
        assertEquals("Lin", UserManager.userState.value?.nickname)
    }

    /** Registers through the form's 注册 tab; the new account is logged in and the screen closes. */
    private fun register(password: String, nickname: String) {
        val activity = open()
        click("注册")
        field("手机号").performTextInput(phone)
        field("密码").performTextInput(password)
        field("昵称（选填）").performTextInput(nickname)
        click("确定")
        closeWhenFinished(activity)
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
    }

    /** LoginActivity as the Mine header opens it. */
    private fun open(): ActivityController<LoginActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LoginActivity::class.java)
            .putExtra("goMainAfterLogin", false)
            .putStringArrayListExtra("pathList", null)
        // setup() runs create, start and resume, and waitForIdle lets the first composition settle
        // before any node is searched.
        val controller = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        compose.waitForIdle()
        return controller
    }

    /** Waits until the screen finishes itself (after a login), then takes it down. */
    private fun closeWhenFinished(controller: ActivityController<LoginActivity>) {
        waitFor { controller.get().isFinishing }
        // Taking the finished activity fully down keeps its form from matching alongside the one
        // the next open() shows.
        controller.pause().stop().destroy()
    }

    /** Clicks the text, scrolled into the small default screen first. */
    private fun click(text: String) {
        compose.onNodeWithText(text).performScrollTo().performClick()
    }

    /**
     * The label text alone would also match the label's own Text node; requiring a set-text action
     * picks the editable field.
     */
    private fun field(label: String) = compose.onNode(hasText(label) and hasSetTextAction())

    private fun waitFor(condition: () -> Boolean) {
        // A 30 s real-time deadline; the condition is checked only after the looper and Compose
        // have been pumped.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            if (condition()) return
            Thread.sleep(20)
        }
        // The last toast usually carries the server's error, so it goes into the failure message.
        fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast())
    }
}
