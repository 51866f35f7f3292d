package com.garvovex.edit.music.utils

import com.huawei.hms.audioeditor.sdk.AudioSeparationCallBack
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean
import compose.OneArgFunction
import java.io.File

class AudioSeparationSaveCallback(
    val fileName:String,
    val albumName:String,
    val onResultCallback: OneArgFunction,
    val onFinishCallback: OneArgFunction,
    val onFailCallback: OneArgFunction,
): AudioSeparationCallBack {
    /**
     * Cancellation invokes no callback.
     */
    override fun onCancel() {

    }

    override fun onFail(p0: Int) {
        onFailCallback.invoke(p0)
    }

    override fun onFinish(p0: MutableList<Any?>?) {
        onFinishCallback.invoke(p0)
    }

    /**
     * With a null bean or output path nothing is saved and onResultCallback never fires. Otherwise
     * ".wav" is always appended, and the bean is passed on whatever the save result is.
     */
    override fun onResult(p0: SeparationBean?) {
        p0?.run {
            outAudioPath?.let { safeOutPath ->
                MediaUtils.saveMusicFile(
                    "${fileName}.wav",
                    File(safeOutPath),
                    albumName,
                    null,
                    { success ->
                        onResultCallback.invoke(p0)
                    }
                )
            }
        }
    }
}
