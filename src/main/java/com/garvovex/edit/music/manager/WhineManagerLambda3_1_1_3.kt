/*
 * Finishes a running or paused recording when the finish icon is clicked, then shows a short
 * toast.
 */
package com.garvovex.edit.music.manager

import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState

@Suppress("FunctionName")
internal object WhineManagerLambda3_1_1_3 : () -> Unit {
  override fun invoke() {
    // Only finish a recording that is running or paused
    val recordState = RecordController.getRecordState()
    val endCondition = recordState == RecordState.RECORDING ||
        recordState == RecordState.PAUSE
    if (endCondition) {
      // This sets false where the reset handler sets true before the same stopRecording call.
      WhineManager.clickReset = false
      RecordController.stopRecording()
      val tips = Utils.getApp().getString(R.string.lib_voice_begin_end_tips)
      // No toast appears when the string resource is empty.
      if (!TextUtils.isEmpty(tips)) {
        ToastUtils.showShort(tips)
      }
    }
  }
}
