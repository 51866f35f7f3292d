/*
 * Handles a click for one of three screens chosen by clickAction: 0 completes an audio selection
 * on AudioSelectActivity, 1 toggles playback on CutMusicTimeActivity, and any other value opens
 * NoiseLevelDialog on NoiseMeasurementActivity. Every branch first applies the same 600 ms
 * debounce against lastClickTime, then casts activity to the screen it expects. The selection
 * branch then splits on the activity's from value into an FFmpeg mix, a format merge, or handing
 * the chosen items onward.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.huawei.hms.audioeditor.ui.api.AudioInfo
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseAppCompatActivity
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.manager.MusicPlayerManager
import com.garvovex.edit.music.manager.MusicToolLauncher
import com.garvovex.edit.music.ui.dialog.NoiseLevelDialog
import com.garvovex.edit.music.utils.ConvertSubscriber
import com.garvovex.edit.music.utils.MusicFileUtils
import com.garvovex.edit.music.utils.PathConfig
import io.microshow.rxffmpeg.RxFFmpegInvoke
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.File
import java.text.DateFormat
import java.util.ArrayList
import java.util.Date

/**
 * activity must be the type that clickAction expects, or the cast in onClick throws
 * ClassCastException; listeners built with the same lastClickTime share one debounce window.
 */
class ActivityClickListener(private val lastClickTime: Ref.LongRef, private val activity: BaseAppCompatActivity<*>, private val clickAction: Int) :  View.OnClickListener{

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        when(clickAction){
            0 -> {
                // A click within 600 ms of the previous one is dropped but still moves the
                // timestamp, so steady tapping keeps the window open: after an accepted click at 0
                // ms, clicks at 400 and 900 ms are both dropped (gaps 400 and 500), and the next
                // one runs only at 1500 ms or later.
                if (currentTimeMillis - lastClickTime.element < 600) {
                    lastClickTime.element = currentTimeMillis
                } else {
                    lastClickTime.element = currentTimeMillis
                    var audioSelectActivity = activity as AudioSelectActivity
                    when (audioSelectActivity.from) {
                        "MUSIC_MIX" -> {
                            // The progress UI is shown at zero with the mix label before the
                            // command is built and started.
                            audioSelectActivity.showMergeProgress.value = true
                            val value = audioSelectActivity.mAdapter.items
                            audioSelectActivity.mergeProgress.intValue = (0)
                            audioSelectActivity.unifiedAudio.value = audioSelectActivity.getString(R.string.mix_music)
                            // These callbacks are handed to ConvertSubscriber; each launches on
                            // Dispatchers.Main so the activity state it writes changes on the main
                            // thread, and each ends with Unit because otherwise the lambda would
                            // return the launched Job.
                            val onProgress = { progress: Int ->
                                CoroutineScope(Dispatchers.Main).launch {
                                    audioSelectActivity.mergeProgress.intValue = progress
                                }
                                Unit
                            }
                            // The progress argument is ignored; finishing only hides the progress
                            // UI.
                            val onFinished = { progress: Int ->
                                CoroutineScope(Dispatchers.Main).launch {
                                    audioSelectActivity.showMergeProgress.value = false
                                }
                                Unit
                            }
                            val onMessage = { name: String ->
                                CoroutineScope(Dispatchers.Main).launch {
                                    audioSelectActivity.unifiedAudio.value = name
                                }
                                Unit
                            }
                            val appName = Utils.getApp().getString(R.string.compose_music)
                            val format: DateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd-HH-mm-ss")
                            // The name is the compose_music string, the current time in
                            // yyyy-MM-dd-HH-mm-ss form, and .mp3.
                            val fileName = "${appName}${format.format(Date(System.currentTimeMillis()))}.mp3"
                            val tempMusicPath: String = PathConfig.TEMP_MUSIC_PATH
                            // Whatever getNextCopyName returns for the temp folder becomes the
                            // child name of outputFile, whose path is the last command argument.
                            val outPath = MusicFileUtils.getNextCopyName(tempMusicPath,fileName)
                            var outputFile = File(PathConfig.TEMP_MUSIC_PATH,outPath)
                            // 使用 amix 滤镜把所有选中的音频混合成一个文件
                            val list: MutableList<String> = ArrayList()
                            list.add("ffmpeg")
                            // For two selected items the command becomes ffmpeg -i p1 -i p2
                            // -filter_complex amix=inputs=2:duration=longest out; a null path is
                            // added as an empty argument yet still counted, since inputs uses
                            // value.size.
                            for (music in value) {
                                list.add("-i")
                                val path = music.path ?: ""
                                list.add(path)
                            }
                            list.add("-filter_complex")
                            list.add("amix=inputs=" + value.size + ":duration=longest")
                            list.add(outputFile.path)
                            val command = list.toTypedArray<String>()
                            RxFFmpegInvoke.getInstance().runCommandRxJava(command).c(
                                ConvertSubscriber(onMessage, outputFile, onProgress, onFinished)
                            )
                        }

                        "MERGE_AUDIO" -> {
                            // Only exceptions thrown synchronously by unifiedAudioFormat reach
                            // this catch, which hides the progress UI and shows merge_failed.
                            try {
                                AudioSelectActivity.unifiedAudioFormat(audioSelectActivity)
                            } catch (e : Throwable){
                                audioSelectActivity.showMergeProgress.value = false
                                Toast.makeText(Utils.getApp(), R.string.merge_failed,
                                    Toast.LENGTH_SHORT).show()
                            }
                        }

                        else -> {
                            val items: MutableList<MusicInfo> = audioSelectActivity.mAdapter.items
                            // From MAIN the items open the editor, after pause2 if isPlaying2 is
                            // set; from any other source the paths go back as the activity result.
                            if(audioSelectActivity.from == "MAIN"){
                                if (MusicPlayerManager.isPlaying2) {
                                    MusicPlayerManager.pause2()
                                }
                                val audioInfoList = mutableListOf<AudioInfo>()
                                items.forEach {
                                    // Every item is passed on, including one with a null or empty
                                    // path, with its filename as the name.
                                    val audioInfo = AudioInfo(it.path)
                                    audioInfo.audioName = it.filename
                                    audioInfoList.add(audioInfo)
                                }
                                MusicToolLauncher.launchEditor(activity, audioInfoList)
                            }else{
                                val pathList = ArrayList<String>()
                                // Items with a null or empty path are left out, so the list can be
                                // shorter than items.
                                for (music in items) {
                                    if (!TextUtils.isEmpty(music.path)) {
                                        val path = music.path ?: ""
                                        pathList.add(path)
                                    }
                                }
                                val intent = Intent()
                                intent.putExtra("audio_path_list", pathList)
                                // setResult must come before finish below for the result code 200
                                // and the audio_path_list extra to be delivered.
                                activity.setResult(200, intent)
                            }
                            // Both sub-branches close the screen; the MUSIC_MIX and MERGE_AUDIO
                            // branches do not.
                            activity.finish()
                        }
                    }

                }
            }
            1 -> {
                if (currentTimeMillis - lastClickTime.element < 600) {
                    lastClickTime.element = currentTimeMillis
                } else {
                    lastClickTime.element = currentTimeMillis
                    var cutMusicTimeActivity = activity as CutMusicTimeActivity
                    // Message code 1000 is queued when playback starts and all pending ones are
                    // removed on pause, so none stay queued while paused.
                    if (cutMusicTimeActivity.exoPlayerUtils.player.isPlaying) {
                        cutMusicTimeActivity.exoPlayerUtils.pause()
                        cutMusicTimeActivity.mHandler.removeMessages(1000)
                    } else {
                        cutMusicTimeActivity.exoPlayerUtils.start()
                        cutMusicTimeActivity.mHandler.sendEmptyMessage(1000)
                    }
                }
            }
            else -> {
                if (currentTimeMillis - lastClickTime.element < 600) {
                    lastClickTime.element = currentTimeMillis
                } else {
                    lastClickTime.element = currentTimeMillis
                    // The dialog is attached to NoiseMeasurementActivity's fragment manager under
                    // the tag NoiseLevelDialog.
                    NoiseLevelDialog()
                        .show((activity as NoiseMeasurementActivity).supportFragmentManager,"NoiseLevelDialog")
                }

            }
        }

    }

}
