/*
 * Stops a recording that is active or paused, and tells the user by showing the can_not_reco
 * string as a short toast.
 */
package com.garvovex.edit.music.ui.activity

import android.text.TextUtils
import android.widget.Toast
import com.garvovex.edit.music.R
import com.garvovex.edit.music.manager.RecordController
import com.garvovex.edit.music.manager.WhineManager
import com.zlw.main.recorderlib.recorder.RecordHelper
import toast.ToastUtils

internal class StopRecordingAction(private val activity: WhineActivity) : () -> Unit {
    override fun invoke() {
        val recordState = RecordController.getRecordState()
        // Only the RECORDING and PAUSE states lead to a stop. In any other state the action does
        // nothing: no flag changes and no toast.
        if (recordState == RecordHelper.RecordState.RECORDING ||
            recordState == RecordHelper.RecordState.PAUSE
        ) {
            // This flag is cleared before stopRecording, which is the opposite of ResetAllAction,
            // so this stop is not marked as a reset.
            WhineManager.clickReset = false
            RecordController.stopRecording()
            val message = activity.getString(R.string.can_not_reco)
            // The toast is skipped when the resource string resolves to empty.
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(message, Toast.LENGTH_SHORT)
            }
        }
    }

}
