package com.garvovex.edit.music.ui.fragment

import android.text.TextUtils
import com.bytedance.sdk.component.widget.recycler.a_2
import com.garvovex.edit.music.manager.UserManager

/**
 * Stateless singleton that clears the session and then shows a notice.
 */
internal object InitUserHeaderLogoutAction : Function0<Unit> {
    override fun invoke() {
        // 退出登录
        UserManager.clearSession()
        if (!TextUtils.isEmpty("已退出登录")) {
            a_2.r("已退出登录", 0)
        }
    }
}
