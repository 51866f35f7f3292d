/*
 * Callback that receives an app config and shows it in a new UpdateDialogFragment, tagged
 * "UpdateDialogFragment", on the fragment's child fragment manager.
 */
package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.bean.AppConfigResponseBean

internal class MineFragmentInitContent1(private val fragment: MineFragment) :
    Function1<AppConfigResponseBean?, Unit> {
    override fun invoke(p1: AppConfigResponseBean?) {
        // A null config throws NullPointerException here, before any dialog is built.
        val config = p1!!
        val updateDialogFragment = UpdateDialogFragment()
        updateDialogFragment.appConfig = config
        updateDialogFragment.show(
            this.fragment.getChildFragmentManager(),
            "UpdateDialogFragment"
        )
    }
}
