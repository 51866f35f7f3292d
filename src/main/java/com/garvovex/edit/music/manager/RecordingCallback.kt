/*
 * Handles a finished recording file in one of three ways, chosen by type. Type 0 passes the file
 * to every listener in RecordController.recordResultListeners, and that list includes the type-1
 * instance that RecordingManager registers. Type 1 copies the file into the recording directory,
 * resets RecordingManager's state and shows a toast with the outcome. Any other type hands the
 * file to WhineManager and raises its save flags. Type 1 and the other types both do nothing while
 * their manager's clickReset flag is true.
 */
package com.garvovex.edit.music.manager

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.activity.RecordingActivity
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.MusicFileUtils
import com.garvovex.edit.music.utils.PathConfig
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener
import java.io.File

class RecordingCallback(val type: Int) : RecordResultListener {

    override fun onResult(file: File) {
        when (type) {
            0 -> {
                // 转发给所有已注册的结果监听
                RecordController.recordResultListeners.forEach {
                    it.onResult(file)
                }
            }

            1 -> {
                // RecordingManager.clickReset starts out true and is set back to true by
                // STOP_RECORDING, so a result that arrives after a stop is dropped here instead of
                // being saved.
                if (!RecordingManager.clickReset) {
                    RecordingManager.clickReset = false

                    val paths = PathConfig.INSTANCE
                    // 检查目录是否存在，不存在则创建
                    if (!FileUtils.createOrExistsDir(paths.garvoVexRecording)) {
                        // If the folder cannot be created, the recording state is reset and the
                        // file stays where the recorder wrote it.
                        RecordingManager.handleAction(RecordingActivity.RecordingAction.STOP_RECORDING)
                        ToastUtils.showShort(R.string.permission_saving_failed)
                        return
                    }

                    // 获取源文件对象
                    val sourceFile = file

                    // 生成目标文件名
                    val nameWithoutExtension = MusicFileUtils.getAvailableFileName(paths.garvoVexRecording, sourceFile.name)
                    // The name returned by getAvailableFileName for this directory and source name
                    // is used both for the copy and in the success toast.
                    val newFile = File(paths.garvoVexRecording, nameWithoutExtension)

                    // 执行文件复制
                    val copySuccess = FileUtils.copy(sourceFile, newFile)
                        // Runs whatever the copy returned, and it also sets clickReset back to
                        // true, so a later result is skipped until something clears the flag
                        // again.
                        RecordingManager.handleAction(RecordingActivity.RecordingAction.STOP_RECORDING)
                    if (copySuccess) {
                        // Only a successful copy is passed to MediaUtils.insertMedia; the
                        // recorder's own file is not deleted in either branch.
                        MediaUtils.insertMedia(Utils.getApp(), newFile)
                        ToastUtils.showLong(Utils.getApp().getString(R.string.stored_in_garvoVexMusic, nameWithoutExtension))
                    } else {
                        ToastUtils.showShort(R.string.permission_saving_failed)
                    }
                }
            }

            else -> {
                if (!WhineManager.clickReset) {
                    WhineManager.setPlaybackRate(8000)
                    WhineManager.saveState.value = true
                    // The recorder's file becomes recordPath and sourcePath is cleared, so the
                    // later save works on this recording alone.
                    WhineManager.recordPath = file
                    WhineManager.sourcePath = null
                    WhineManager.clickReset = false
                    WhineManager.showSave.value = true
                }
            }
        }
    }

}
