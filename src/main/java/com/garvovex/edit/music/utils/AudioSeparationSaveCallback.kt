package com.garvovex.edit.music.utils

import com.huawei.hms.audioeditor.sdk.AudioSeparationCallBack
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean
import java.io.File

class AudioSeparationSaveCallback(
    val saveName:String,
    val duration:String?,
    val success: (SeparationBean) -> Unit,
    val onInitializeError: (Any?) -> Unit,
    val onError: (Int) -> Unit,
): AudioSeparationCallBack {
    /**
     * Cancellation invokes no callback.
     */
    override fun onCancel() {

    }

    override fun onFail(p0: Int) {
        onError.invoke(p0)
    }

    override fun onFinish(p0: MutableList<SeparationBean>?) {
        onInitializeError.invoke(p0)
    }

    /**
     * With a null bean or output path nothing is saved and success never fires. Otherwise each
     * part is saved under its own output name (the entered name and its tag), so parts of one
     * separation don't overwrite each other, and the bean is passed on whatever the save result is.
     */
    override fun onResult(p0: SeparationBean?) {
        p0?.run {
            outAudioPath?.let { safeOutPath ->
                MediaUtils.saveMusicFile(
                    File(safeOutPath).name,
                    File(safeOutPath),
                    duration,
                    null,
                    StartSeparationTaskOnResult(success, p0)
                )
            }
        }
    }
}
