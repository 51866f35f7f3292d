/*
 * Shows the upgrade dialog for a given app config response. Each call builds a new
 * UpdateDialogFragment and gives it the config before showing it.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.AppConfigResponseBean
import com.garvovex.edit.music.ui.fragment.UpdateDialogFragment

/**
 * 升级弹窗
 */
class NewMainActivityUpdateDialog(private val activity: NewMainActivity) :
    (AppConfigResponseBean) -> Unit {

    override fun invoke(it: AppConfigResponseBean) {
        val fragment = UpdateDialogFragment()
        fragment.appConfig = it
        // The tag lets the fragment manager look this dialog up later by name.
        fragment.show(activity.supportFragmentManager, "UpdateDialogFragment")
    }

}
