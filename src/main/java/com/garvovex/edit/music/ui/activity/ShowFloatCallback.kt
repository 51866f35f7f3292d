package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.R

/**
 * true shows the done icon and false the record icon, both through the activity's showFloatIcon,
 * as RecordingActivity.initContent picks them.
 */
class ShowFloatCallback(private val activity: RecordingActivity) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            activity.showFloatIcon.intValue = R.drawable.ic_recording_done
        } else {
            activity.showFloatIcon.intValue = R.drawable.bottom_baseline_recording
        }
    }

}
