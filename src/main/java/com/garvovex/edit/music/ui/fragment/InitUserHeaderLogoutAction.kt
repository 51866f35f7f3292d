/*
 * Signs the user out by clearing the UserManager session, then shows a short confirmation toast;
 * being an object, it is one shared instance.
 */
package com.garvovex.edit.music.ui.fragment

import android.text.TextUtils
import android.widget.Toast
import toast.ToastUtils
import com.garvovex.edit.music.manager.UserManager

internal object InitUserHeaderLogoutAction : Function0<Unit> {
    override fun invoke() {
        // 退出登录
        UserManager.clearSession()
        if (!TextUtils.isEmpty("已退出登录")) {
            ToastUtils.show("已退出登录", Toast.LENGTH_SHORT)
        }
    }
}
