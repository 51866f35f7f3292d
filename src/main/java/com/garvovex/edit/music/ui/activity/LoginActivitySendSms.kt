/*
 * Asks UserManager to send an SMS code for the phone and purpose. On success it shows a short
 * toast and then calls onSucceed.
 */
package com.garvovex.edit.music.ui.activity

import android.text.TextUtils
import android.widget.Toast
import toast.ToastUtils
import com.garvovex.edit.music.manager.UserManager

internal suspend fun LoginActivity.sendSms(phone: String, purpose: String, onSucceed: () -> Unit) {
    UserManager.sendSms(phone, purpose)
        .onSuccess {
            if (!TextUtils.isEmpty("验证码已发送")) {
                ToastUtils.show("验证码已发送", Toast.LENGTH_SHORT)
            }
            // onSucceed runs only after a successful send, so a failed send just shows the error
            // toast.
            onSucceed()
        }
        .onFailure { throwable ->
            val message = throwable.message ?: "验证码发送失败"
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(message, Toast.LENGTH_SHORT)
            }
        }
}
