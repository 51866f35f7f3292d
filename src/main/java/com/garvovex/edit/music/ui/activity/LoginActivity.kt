/*
 * Renders a Compose login screen with four modes held in one integer: 0 password login, 1
 * registration, 2 SMS-code login and 3 password reset. LoginContent owns all form state in
 * remembered holders and hands those holders, not their current values, to handler factories, so
 * callbacks write back into the state that drives recomposition. AuthTabs, AuthTextField and
 * LoginHeader are stateless pieces that draw from the mode and values passed in. On creation, a
 * non-blank access token sends the activity through returnToMainIfRequested, which always finishes
 * it and may first open NewMainActivity with the caller's path list forwarded.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import toast.ToastUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.manager.UserManager
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import java.util.ArrayList

class LoginActivity : BaseActivity() {
    @Composable
    override fun InitViews() {
        LoginContent()
    }

    companion object {
        /**
         * Passed as the second argument of every ToastUtils.show call in this class.
         */
        private const val DEFAULT_FLAG = 0

        /**
         * Only the length is checked, so any 11 characters pass, including letters or spaces; the
         * digits themselves are not validated. On failure the prompt is shown as a toast before
         * returning false.
         */
        fun validatePhone(phone: String): Boolean {
            if (phone.length != 11) {
                if (!TextUtils.isEmpty("请输入 11 位手机号")) {
                    ToastUtils.show("请输入 11 位手机号", DEFAULT_FLAG)
                }
                return false
            }
            return true
        }
    }

    /**
     * Read from the launching intent on each access, not cached; an intent without the extra
     * yields false.
     */
    private val goMainAfterLogin: Boolean
        get() = intent.getBooleanExtra("goMainAfterLogin", false)

    /**
     * Also re-read on each access and null when the intent carries no such extra; the null is
     * passed on unchanged by returnToMainIfRequested.
     */
    private val pathList: ArrayList<String>?
        get() = intent.getStringArrayListExtra("pathList")

    /**
     * Offers only three tabs for modes 0 to 2, so in mode 3 (reset) no index matches and every tab
     * is drawn unselected. For example, selected = 3 compares false against indices 0, 1 and 2.
     */
    @Composable
    fun AuthTabs(selected: Int, onSelect: (Int) -> Unit) {
        val tabs = listOf("密码", "注册", "短信")

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.dp_40)
                .clip(RoundedCornerShape(Dimens.dp_8))
                .background(ThemeColors.c_181818)
                .padding(Dimens.dp_2),
            horizontalArrangement = Arrangement.spacedBy(Dimens.dp_2),
            verticalAlignment = Alignment.Top
        ) {
            // Each tab gets weight 1f, so the three share the row width equally after the 2 dp
            // gaps; the list index is the mode number handed to onSelect.
            tabs.forEachIndexed { index, title ->
                val isSelected = selected == index
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(Dimens.dp_6))
                        .background(if (isSelected) ThemeColors.c_01EE9B else ThemeColors.c_181818)
                        .clickable(onClick = AuthTabsTabClick(onSelect, index)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = title,
                        color = if (isSelected) Color.Black else ThemeColors.c_818181,
                        fontSize = Dimens.sp_14,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        }
    }

    /**
     * Wraps OutlinedTextField with the screen's dark styling; callers supply value and
     * onValueChange, so the field itself keeps no text state.
     */
    @Composable
    fun AuthTextField(
        value: String,
        onValueChange: (String) -> Unit,
        label: String,
        modifier: Modifier = Modifier.fillMaxWidth(),
        keyboardType: KeyboardType = KeyboardType.Text,
        visualTransformation: VisualTransformation = VisualTransformation.None
    ) {
        // Focused and unfocused containers use the same color and the unfocused border matches it,
        // so focus shows only as the accent border and cursor.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            textStyle = TextStyle(color = Color.White, fontSize = Dimens.sp_16),
            label = { AuthTextFieldLabel(label)() },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            visualTransformation = visualTransformation,
            shape = RoundedCornerShape(Dimens.dp_6),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = ThemeColors.c_343434,
                unfocusedContainerColor = ThemeColors.c_343434,
                focusedBorderColor = ThemeColors.c_01EE9B,
                unfocusedBorderColor = ThemeColors.c_343434,
                cursorColor = ThemeColors.c_01EE9B
            )
        )
    }

    /**
     * Left empty; this screen builds its UI through InitViews instead.
     */
    override fun initContent() {
    }

    /**
     * super.onCreate runs first so the base activity is set up before this may call finish.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Only a non-blank token triggers the early exit; an empty or whitespace-only token keeps
        // the login screen open.
        if (!UserManager.accessToken.isBlank()) {
            returnToMainIfRequested()
        }
    }

    @Composable
    fun LoginContent() {
        // tabIndex is kept as the holder as well as the delegated step, because the handler
        // factories below need the writable State object rather than the current int.
        val tabIndex = remember { mutableIntStateOf(0) }
        var step by tabIndex
        // Every field uses remember, not rememberSaveable, so typed text and the mode reset to
        // their initial values when the activity is recreated.
        val phoneState = remember { mutableStateOf("") }
        val phone by phoneState
        val passwordState = remember { mutableStateOf("") }
        val password by passwordState
        val codeState = remember { mutableStateOf("") }
        val code by codeState
        val nicknameState = remember { mutableStateOf("") }
        val nickname by nicknameState
        val loadingState = remember { mutableStateOf(false) }
        val loading by loadingState
        val countdownState = remember { mutableIntStateOf(0) }
        val countdown by countdownState

        // Keyed on countdown, so each change in its value cancels the running effect and starts
        // smsCountdown again with the same holder.
        LaunchedEffect(countdown) {
            smsCountdown(countdownState)
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.c_181818),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(start = Dimens.dp_24, top = Dimens.dp_40, end = Dimens.dp_24, bottom = Dimens.dp_32),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LoginHeader(step = step)

                Spacer(Modifier.height(Dimens.dp_32))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(Dimens.dp_16))
                        .background(ThemeColors.c_272727)
                        .padding(Dimens.dp_20),
                    verticalArrangement = Arrangement.spacedBy(Dimens.dp_16),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Switching tabs passes codeState along with the mode holder, so the selection
                    // handler can also act on the entered code.
                    AuthTabs(selected = step, onSelect = LoginContentTabSelect(tabIndex, codeState))

                    // Title, hint, header subtitle and button labels all branch on the same step
                    // value; any other value falls to the mode-0 text.
                    val title = when (step) {
                        1 -> "注册账号"
                        2 -> "短信登录"
                        3 -> "重置密码"
                        else -> "账号登录"
                    }
                    Text(
                        text = title,
                        color = Color.White,
                        fontSize = Dimens.sp_20,
                        fontWeight = FontWeight.Bold
                    )

                    val hint = when (step) {
                        1 -> "昵称可以稍后再改，手机号用于登录。"
                        2 -> "输入服务端发送的验证码即可登录。"
                        3 -> "验证手机号后设置一个新的登录密码。"
                        else -> "请输入手机号和密码。"
                    }
                    Text(text = hint, color = ThemeColors.c_818181, fontSize = Dimens.sp_12)

                    // The phone field is shown in every mode. Passwords appear in all modes but 2,
                    // the nickname only in 1, and the code row only in 2 and 3. So mode 3 shows
                    // phone, new password and code.
                    AuthTextField(
                        value = phone,
                        onValueChange = LoginContentPhoneChange(phoneState),
                        label = "手机号",
                        keyboardType = KeyboardType.Phone
                    )

                    if (step != 2) {
                        AuthTextField(
                            value = password,
                            onValueChange = LoginContentPasswordChange(passwordState),
                            label = if (step == 3) "新密码" else "密码",
                            keyboardType = KeyboardType.Password,
                            visualTransformation = PasswordVisualTransformation()
                        )
                    }

                    if (step == 1) {
                        AuthTextField(
                            value = nickname,
                            onValueChange = LoginContentNicknameChange(nicknameState),
                            label = "昵称（选填）"
                        )
                    }

                    if (step == 2 || step == 3) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(Dimens.dp_12),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            AuthTextField(
                                value = code,
                                onValueChange = LoginContentCodeChange(codeState),
                                label = "验证码",
                                modifier = Modifier.weight(1f),
                                keyboardType = KeyboardType.Number
                            )
                            // Sending is disabled while a submit is loading and while countdown is
                            // non-zero, so a new code can be requested only once countdown is back
                            // at 0.
                            Button(
                                onClick = LoginContentSendSms(this@LoginActivity, tabIndex, phoneState, countdownState),
                                enabled = !loading && countdown == 0,
                                modifier = Modifier.height(Dimens.dp_48),
                                shape = RoundedCornerShape(Dimens.dp_8),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = ThemeColors.c_343434,
                                    contentColor = Color.White,
                                    disabledContainerColor = ThemeColors.c_343434,
                                    disabledContentColor = ThemeColors.c_818181
                                )
                            ) {
                                // The button label comes from LoginContentSmsButtonText, built
                                // from the countdown holder and invoked with the button's RowScope
                                // receiver.
                                LoginContentSmsButtonText(countdownState)(this)
                            }
                        }
                    }

                    // Submit gets every holder, including nickname and code even in modes that
                    // hide those fields. Their values persist across tab switches because the
                    // holders outlive the hidden fields.
                    Button(
                        onClick = LoginContentSubmit(this@LoginActivity, tabIndex, phoneState, passwordState, codeState, nicknameState, loadingState),
                        enabled = !loading,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(Dimens.dp_48),
                        shape = RoundedCornerShape(Dimens.dp_8),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ThemeColors.c_01EE9B,
                            contentColor = Color.Black,
                            disabledContainerColor = ThemeColors.c_343434,
                            disabledContentColor = ThemeColors.c_818181
                        )
                    ) {
                        // Only mode 0 reads as a login action; registration, SMS login and reset
                        // all confirm with the same label.
                        Text(if (step == 0) "登录" else "确定")
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The left link's text flips between creating an account in mode 0 and
                        // returning to password login in the other modes. The click goes to
                        // ToggleLoginRegisterTab with the mode and code holders.
                        Text(
                            text = if (step == 0) "创建账号" else "密码登录",
                            modifier = Modifier.clickable(onClick = ToggleLoginRegisterTab(tabIndex, codeState)),
                            color = ThemeColors.c_01EE9B,
                            fontSize = Dimens.sp_14
                        )
                        // The right link reads as a back-to-login action only in mode 3 and as
                        // forgot-password elsewhere; ToggleResetTab receives the same two holders.
                        Text(
                            text = if (step == 3) "返回登录" else "忘记密码",
                            modifier = Modifier.clickable(onClick = ToggleResetTab(tabIndex, codeState)),
                            color = Color.White,
                            fontSize = Dimens.sp_14
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws the fixed logo and app name; only the subtitle varies, following the same mode-to-text
     * mapping as the form below.
     */
    @Composable
    fun LoginHeader(step: Int) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(Dimens.dp_56)
                    .clip(RoundedCornerShape(Dimens.dp_16))
                    .background(ThemeColors.c_272727),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_logo),
                    contentDescription = null,
                    modifier = Modifier.size(Dimens.dp_44)
                )
            }
            Column(
                modifier = Modifier.padding(start = Dimens.dp_16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "乐剪音频",
                    color = Color.White,
                    fontSize = Dimens.sp_24,
                    fontWeight = FontWeight.Bold
                )
                val subtitle = when (step) {
                    1 -> "创建账号，开始使用"
                    2 -> "用验证码快速登录"
                    3 -> "找回你的账号密码"
                    else -> "欢迎回来"
                }
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = Dimens.dp_6),
                    color = ThemeColors.c_818181,
                    fontSize = Dimens.sp_14
                )
            }
        }
    }

    /**
     * finish() runs whether or not NewMainActivity is started, so callers that did not ask for the
     * main screen simply return to the previous activity.
     */
    fun returnToMainIfRequested() {
        if (goMainAfterLogin) {
            // Copies the path list into a local once, because the property re-reads the intent on
            // each access.
            val pathList = pathList
            val intent = Intent(this@LoginActivity, NewMainActivity::class.java)
            intent.putStringArrayListExtra("pathList", pathList)
            startActivity(intent)
        }
        finish()
    }
}
