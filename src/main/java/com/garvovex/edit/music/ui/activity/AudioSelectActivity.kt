package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseAppCompatActivity
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.databinding.ActivityAudioSelectBinding
import com.garvovex.edit.music.ui.adapter.AudioSelectAdapter
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.utils.FFmpegCallback
import com.garvovex.edit.music.utils.FFmpegCommandRunner
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.widget.DialogProgressView
import com.garvovex.edit.music.widget.DialogViewLoading
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Audio picker. Extra "from": MERGE_AUDIO merges the picked files, MUSIC_MIX mixes them, MAIN
 * hands them to the editor, and a tool type returns them under "audio_path_list" (result 200).
 * Files picked in the list come in as SELECT_FILE ("audio" or "video" to the item) and gather in
 * the bottom bar; tapping one there drops it, and the bar hides when none is left.
 */
class AudioSelectActivity : BaseAppCompatActivity<ActivityAudioSelectBinding>() {

    var from: String? = null

    val mAdapter = AudioSelectAdapter()

    /** Audio files on the device (MediaStore), shown in the list. */
    val audioFiles = mutableStateListOf<MusicInfo>()

    val showMergeProgress: MutableState<Boolean> = mutableStateOf(false)
    val showMixProgress: MutableState<Boolean> = mutableStateOf(false)
    val mergeProgress = mutableIntStateOf(0)

    /** Label of the progress dialog. */
    val unifiedAudio: MutableState<String> = mutableStateOf("")

    val showExtractProgress: MutableState<Boolean> = mutableStateOf(false)
    val extractProgress = mutableFloatStateOf(0f)

    override fun getBindings(): ActivityAudioSelectBinding = ActivityAudioSelectBinding.inflate(layoutInflater)

    override fun initViews() {
        from = intent.getStringExtra("from")
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(AudioSelectItemClickListener(this))
        // the picked row's mark opens it in the player to listen, with saving off
        mAdapter.addOnItemChildClickListener(R.id.v, MultiCallbackHandler(this))
        mAdapter.addOnItemChildClickListener(R.id.iv, MultiCallbackHandler(this))
        binding.textView.setOnClickListener(ThrottledClickListener(Ref.LongRef(), this, 0))
        LiveEventBus.get("SELECT_FILE", Any::class.java).observe(this, ActivityResultObserver(this, 0))
        binding.composeView.setContent {
            Column(Modifier.fillMaxSize().background(ThemeColors.c_181818)) {
                setTitleBar(title = getString(R.string.select_audio_title), confirmVisible = false) { finish() }
                if (audioFiles.isEmpty()) {
                    Text(getString(R.string.select_audio_empty), color = Color.Gray, modifier = Modifier.padding(16.dp))
                }
                LazyColumn(Modifier.fillMaxWidth()) {
                    items(audioFiles) { info ->
                        // The same event the media list posts in selection mode.
                        Text(
                            text = "${info.filename}  ${info.duration ?: ""}",
                            color = Color.White,
                            modifier = Modifier.fillMaxWidth()
                                .clickable { LiveEventBus.get("SELECT_FILE", Pair::class.java).post("audio" to info) }
                                .padding(14.dp)
                        )
                    }
                }
            }
            if (showMergeProgress.value || showMixProgress.value) {
                DialogProgressView(mergeProgress, unifiedAudio)
            }
            if (showExtractProgress.value) {
                DialogViewLoading()
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val list = queryAudio()
            withContext(Dispatchers.Main) { audioFiles.addAll(list) }
        }
    }

    /** MediaStore audio, newest first; rows whose file is gone are left out. */
    private fun queryAudio(): List<MusicInfo> {
        val list = ArrayList<MusicInfo>()
        val cursor = contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Media.DATA), null, null, "date_modified desc"
        ) ?: return list
        cursor.use {
            while (it.moveToNext()) {
                val path = it.getString(0) ?: continue
                if (!File(path).exists()) continue
                list.add(MusicInfo().apply { covertMusicInfo(path) })
            }
        }
        return list
    }

    /** A picked file: the multi-file modes gather files, a tool takes one. */
    fun onAudioPicked(info: MusicInfo, from: String) {
        when (from) {
            "MERGE_AUDIO", "MUSIC_MIX", "MAIN" -> mAdapter.add(info)
            else -> mAdapter.submitList(arrayListOf(info))
        }
        binding.linearLayout.visibility = View.VISIBLE
    }

    /** A picked video handed over as is, marked with its type. */
    fun onVideoAudioPicked(info: MusicInfo, type: String) {
        info.fileType = type
        onAudioPicked(info, from ?: "")
    }

    /** The merged or mixed file opens in the player, where it can be saved. */
    fun openResult(path: String) {
        val musicInfo = MusicInfo()
        musicInfo.covertMusicInfo(path)
        val intent = Intent(this, MusicPlayActivity::class.java)
        intent.putExtra("data", musicInfo)
        intent.putExtra("isShowSave", true)
        startActivity(intent)
        finish()
    }

    companion object {
        const val stability = 0

        /** Shows the merge progress, then brings the files to one format and merges them. */
        fun startUnifiedAudioFormat(activity: AudioSelectActivity) {
            activity.showMergeProgress.value = true
            activity.mergeProgress.intValue = 0
            activity.unifiedAudio.value = activity.getString(R.string.unified_audio_format)
            unifiedAudioFormat(activity)
        }

        /**
         * The concat merge joins the files byte by byte, so each picked file is first written as
         * an mp3 of one format (stereo, 44100 Hz, 192k) in the temp folder; mergeAudio deletes
         * these copies when it is done.
         */
        fun unifiedAudioFormat(activity: AudioSelectActivity) {
            val items = activity.mAdapter.items.toList()
            val paths = ArrayList<String>()
            convertNext(activity, items, 0, paths)
        }

        private fun convertNext(activity: AudioSelectActivity, items: List<MusicInfo>, index: Int, paths: ArrayList<String>) {
            if (index >= items.size) {
                activity.mergeProgress.intValue = 0
                activity.unifiedAudio.value = activity.getString(R.string.merging)
                MediaUtils.mergeAudio(paths, { progress ->
                    activity.mergeProgress.intValue = (progress as? Number)?.toInt() ?: 0
                }, {
                    activity.showMergeProgress.value = false
                    android.widget.Toast.makeText(activity, R.string.merge_failed, android.widget.Toast.LENGTH_SHORT).show()
                }, { path ->
                    activity.showMergeProgress.value = false
                    activity.openResult(path as String)
                })
                return
            }
            val out = File(PathConfig.INSTANCE.getTEMP_MUSIC_PATH(), "unified_${System.currentTimeMillis()}_$index.mp3")
            val input = items[index].path ?: ""
            val callback = FFmpegCallback({
                paths.add(out.path)
                convertNext(activity, items, index + 1, paths)
            }, { progress, _ ->
                // Each file takes an equal share of the bar.
                activity.mergeProgress.intValue = (index * 100 + minOf(progress, 100)) / items.size
            }, { _ ->
                activity.showMergeProgress.value = false
                android.widget.Toast.makeText(activity, R.string.merge_failed, android.widget.Toast.LENGTH_SHORT).show()
            })
            FFmpegCommandRunner.execute(
                arrayOf("-i", input, "-vn", "-ac", "2", "-ar", "44100", "-b:a", "192k", "-y", out.path),
                null, callback
            )
        }
    }
}
