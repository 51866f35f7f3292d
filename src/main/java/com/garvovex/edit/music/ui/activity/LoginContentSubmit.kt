/*
 * Submit handler for the login form. It reads each field value once and checks the values against
 * the rules for the current tab. If they pass, it launches activity.submit in the lifecycle scope
 * with a setter for the loading state. A failed check shows a short toast and launches nothing.
 */
package com.garvovex.edit.music.ui.activity

import android.text.TextUtils
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import toast.ToastUtils
import kotlinx.coroutines.launch

internal class LoginContentSubmit(
    private val activity: LoginActivity,
    private val tabIndex: MutableIntState,
    private val phone: MutableState<String>,
    private val password: MutableState<String>,
    private val code: MutableState<String>,
    private val nickname: MutableState<String>,
    private val loading: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Values are read here, at click time, so the coroutine uses them and not later edits to
        // the state.
        val mode = tabIndex.intValue
        val currentPhone = phone.value
        val currentPassword = password.value
        val currentCode = code.value
        val currentNickname = nickname.value
        val setLoading = LoginContentLoadingSet(loading)
        
        if (LoginActivity.validatePhone(currentPhone)) {
            // Every tab except 2 needs a password of at least 6 characters. Tabs 2 and 3 then need
            // a code of at least 4 characters, so tab 3 with a valid password and a 3-character
            // code still stops here.
            if (mode != 2 && currentPassword.length < 6) {
                if (!TextUtils.isEmpty("密码至少 6 位")) {
                    ToastUtils.show("密码至少 6 位", Toast.LENGTH_SHORT)
                }
            } else if ((mode == 2 || mode == 3) && currentCode.length < 4) {
                if (!TextUtils.isEmpty("请输入验证码")) {
                    ToastUtils.show("请输入验证码", Toast.LENGTH_SHORT)
                }
            } else {
                activity.lifecycleScope.launch {
                    activity.submit(
                        mode,
                        currentPhone,
                        currentPassword,
                        currentNickname,
                        currentCode,
                        setLoading
                    )
                }
            }
        }
    }
}
