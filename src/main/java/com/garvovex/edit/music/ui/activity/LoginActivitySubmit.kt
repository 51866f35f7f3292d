/*
 * Sends the login form to a UserManager call chosen by the tab, toasts the result, and returns to
 * main on success. onLoading is called with true before the request and false after it.
 */
package com.garvovex.edit.music.ui.activity

import android.text.TextUtils
import android.widget.Toast
import toast.ToastUtils
import com.garvovex.edit.music.manager.UserManager

internal suspend fun LoginActivity.submit(
    tabIndex: Int,
    phone: String,
    password: String,
    nickname: String,
    code: String,
    onLoading: (Boolean) -> Unit
) {
    onLoading(true)
    // Tab 1 registers, 2 logs in by SMS code and 3 resets the password; 0 or any other value, such
    // as 7, logs in by password.
    val result = when (tabIndex) {
        1 -> UserManager.registerByPassword(phone, password, nickname.ifBlank { null })
        2 -> UserManager.loginBySms(phone, code)
        3 -> UserManager.resetPassword(phone, code, password)
        else -> UserManager.loginByPassword(phone, password)
    }
    onLoading(false)
    result.onSuccess { response ->
        if (!TextUtils.isEmpty("登录成功")) {
            ToastUtils.show("登录成功", Toast.LENGTH_SHORT)
        }
        returnToMainIfRequested()
    }.onFailure { throwable ->
        val message = throwable.message ?: "登录失败"
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message, Toast.LENGTH_SHORT)
        }
    }
}
