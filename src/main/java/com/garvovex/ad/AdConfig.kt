package com.garvovex.ad

import com.qq.e.comm.managers.setting.GlobalSetting

/**
 * GDT settings that AdManager passes on.
 */
object AdConfig {
    // On: GDT ads get DownloadConfirm.helper, which asks before an app download starts
    @JvmField
    var USE_CUSTOM_DIALOG: Boolean = false

    fun setPersonalizedState(state: Int) {
        GlobalSetting.setPersonalizedState(state)
    }

    fun setConvOptimizeInfo(optimizeInfo: Map<String, Boolean>) {
        GlobalSetting.setConvOptimizeInfo(optimizeInfo)
    }
}
