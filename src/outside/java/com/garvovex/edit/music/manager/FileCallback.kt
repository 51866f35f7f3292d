/*
 * Receives a finished recording File and routes it by the mode given at construction. Mode 0
 * forwards the file to every listener in RecordListenerManager. Mode 1 stores it under
 * PathConfig.garvoVexRecording and reports the outcome. Any other mode hands the file to
 * WhineManager state.
 */
package com.garvovex.edit.music.manager

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.k_2
import com.blankj.utilcode.util.u0_2
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.activity.RecordingActivity
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.MusicFileUtils
import com.garvovex.edit.music.utils.PathConfig
import kotlin.jvm.internal.q_2
import recorder.RecordResultListener
import java.io.File

class FileCallback(val mode: Int) : RecordResultListener<File> {

    override fun onFileReady(file: File) {
        // Modes 1 and other do nothing while their manager's clickReset is true.
        when (mode) {
            0 -> {
                for (recordResultListener in RecordListenerManager.recordResultListeners) {
                    recordResultListener.onFileReady(file)
                }
            }

            1 -> {
                if (!RecordingManager.clickReset) {
                    RecordingManager.clickReset = false
                    // When k_2.e returns false, recording still stops but only the failure message
                    // is shown.
                    if (k_2.e(PathConfig.garvoVexRecording)) {
                        // The target name comes from getNextCopyName for file.name inside
                        // garvoVexRecording.
                        val dumpWav = MusicFileUtils.getNextCopyName(
                            PathConfig.garvoVexRecording,
                            file.name
                        )
                        val outputFile = File(
                            PathConfig.garvoVexRecording,
                            dumpWav
                        )
                        // The returned boolean picks the message: true triggers a media scan of
                        // outputFile and the success text formatted with the new name dumpWav.
                        val result = k_2.a(file, outputFile)
                        // Sent before the result is reported, so recording stops whichever way
                        // k_2.a returned.
                        RecordingManager.onRecordingAction(RecordingActivity.RecordingAction.STOP_RECORDING)
                        if (result) {
                            MediaUtils.notifyMediaScan(Utils.getApp(), outputFile)
                            u0_2.a(
                                q_2.O(R.string.temp_recording_successfully_saved, arrayOf<Any>(dumpWav)),
                                1
                            )
                        } else {
                            u0_2.b(R.string.fail_to_save)
                        }
                    } else {
                        RecordingManager.onRecordingAction(RecordingActivity.RecordingAction.STOP_RECORDING)
                        u0_2.b(R.string.fail_to_save)

                    }
                }
            }

            else -> {
                if (!WhineManager.clickReset) {
                    WhineManager.instance.setPlaybackRate(8000)
                    WhineManager.saveState.value = true
                    // The recording becomes recordPath and sourcePath is cleared. Setting
                    // saveState and showSave to true exposes the save state to whatever observes
                    // WhineManager.
                    WhineManager.recordPath = file
                    WhineManager.sourcePath = null
                    WhineManager.clickReset = false
                    WhineManager.showSave.value = true
                }
            }
        }
    }
}
