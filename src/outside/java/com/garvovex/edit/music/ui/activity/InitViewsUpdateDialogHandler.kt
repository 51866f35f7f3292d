/*
 * Handler that shows an UpdateDialogFragment carrying the given config, tagged
 * UpdateDialogFragment in the activity's fragment manager. Each call creates a new fragment.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.AppConfigResponseBean
import com.garvovex.edit.music.ui.fragment.UpdateDialogFragment

// 显示版本更新弹窗
internal class InitViewsUpdateDialogHandler(private val activity: NewMainActivity) : (AppConfigResponseBean) -> Unit {
    override fun invoke(config: AppConfigResponseBean) {
        UpdateDialogFragment().apply {
            this.config = config
        }.show(activity.supportFragmentManager, "UpdateDialogFragment")
    }
}
