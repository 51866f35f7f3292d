package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.R

/**
 * true shows the stop icon and false the record icon, both through the activity's showFloatIcon.
 */
class ShowFloatCallback(private val activity: RecordingActivity) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            activity.showFloatIcon.setIntValue(R.drawable.ic_float_stop_24)
        } else {
            activity.showFloatIcon.setIntValue(R.drawable.ic_record)
        }
    }

}
