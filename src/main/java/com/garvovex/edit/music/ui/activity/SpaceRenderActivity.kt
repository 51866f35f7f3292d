/*
 * Lets the user apply one or more spatial audio effects to the file named by the "path" extra and
 * render the result with HAESpaceRenderFile. A Compose area shows the title bar, the file's size
 * and duration, and a progress dialog, while View-binding widgets hold the three effect switches,
 * their seek bars and the orientation views. Saving calls applySpaceRender, which reads the
 * switches, configures the shared render object and starts applyAudioFile. Results come back
 * through changeSoundCallback: it updates the waiting and showWaiting state, and on success it
 * opens the player and closes this screen.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import com.blankj.utilcode.util.FileUtils
import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback
import com.huawei.hms.audioeditor.sdk.HAESpaceRenderFile
import com.huawei.hms.audioeditor.sdk.SpaceRenderExtensionParams
import com.huawei.hms.audioeditor.sdk.SpaceRenderMode
import com.huawei.hms.audioeditor.sdk.SpaceRenderPositionParams
import com.huawei.hms.audioeditor.sdk.SpaceRenderRotationParams
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseAppCompatActivity
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.databinding.ActivitySpaceRenderBinding
import com.garvovex.edit.music.manager.MusicEditLauncher
import com.garvovex.edit.music.ui.theme.dp_16
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.utils.FormatUtils
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.utils.TimeUtils
import com.garvovex.edit.music.widget.DialogView
import com.garvovex.edit.music.widget.MusicDataView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import filesize.FileSizeConverter
import toast.ToastUtils

class SpaceRenderActivity : BaseAppCompatActivity<ActivitySpaceRenderBinding>() {

    /**
     * rotationMode, rotationExtra, extensionScale and extensionAngle are read only at save time as
     * the SDK parameters, and their defaults 2, 1.0 and 90 match the labels set in initViews.
     */
    var rotationMode = 2
    var extensionScale = 1f
    var extensionAngle = 90
    private var modeStr = ""
    /**
     * A single instance is created lazily in POSITION mode, and applySpaceRender switches its mode
     * before each parameter set.
     */
    private val haeSpaceRenderFile: HAESpaceRenderFile by lazy {
        HAESpaceRenderFile(SpaceRenderMode.POSITION)
    }
    var rotationExtra = 1
    private var outPutFileName = ""
    private val requestCode = 1007
    /**
     * Both values are Compose state, so callback writes to waiting (percent) and showWaiting
     * (dialog visibility) recompose the content.
     */
    private val waiting = mutableIntStateOf(0)
    private val showWaiting = mutableStateOf(false)
    /**
     * The object is built on first access from the "path" extra, and a failing setDataSource is
     * swallowed by runCatching. A missing duration key yields 0L.
     */
    val data: MusicInfo by lazy {
        val path = intent.getStringExtra("path")
        val commentRetriever = MediaMetadataRetriever()
        runCatching {
            commentRetriever.setDataSource(path)
        }
        //获取音频时间
        val duration = commentRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        //专辑名
        val album = commentRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)
        //MIME 类型
        val mimeType = commentRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
        //作者
        val author = commentRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_AUTHOR)
        //文件大小
        val size = FileUtils.getLength(path)
        //时长
        val displayDuration = TimeUtils.formatDuration(duration)

        //构造音频对象
        MusicInfo(
            path,
            size,
            displayDuration,
            duration,
            album,
            FileUtils.getFileName(path),
            author,
            mimeType
        ).run {
            // The retriever is released only after MusicInfo is built, so every extractMetadata
            // call has already run.
            commentRetriever.release()
            this
        }
    }

    /**
     * The header reads as title + "  <duration>  |  <size>M", and a null size is treated as 0
     * bytes.
     */
    @androidx.compose.runtime.Composable
    fun setMusicDataView() {
        // 文件大小(M)
        val fileSize = FileSizeConverter.toMegabytes(data.size ?: 0L)
        //文件头部后面的内容
        val headData = getString(R.string.app_size_title) + "  ${data.duration}  |  ${FormatUtils.format.format(fileSize)}M"
        MusicDataView(start = dp_16, end = dp_16, titleText = headData, descText = data.path ?: "")
    }

    @androidx.compose.runtime.Composable
    fun showProgressDialog() {
        // The dialog exists in composition only while showWaiting is true, so setting it false
        // removes it.
        if (showWaiting.value) {
            DialogView(waiting)
        }
    }

    override fun getBindings(): ActivitySpaceRenderBinding {
        return ActivitySpaceRenderBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        val title = getString(R.string.app_space_render)

        //头部设置
        binding.composeView.setContent {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The title bar's save action starts rendering, and its back action closes the
                // screen.
                setTitleBar(title, confirmClick = { applySpaceRender() }, navigationClick = { finish() })
                setMusicDataView()
            }
            // The dialog sits outside the Column, so it is not stacked with the title bar and file
            // info.
            showProgressDialog()
        }
        // 位置设置
        binding.positionTopView.setBrother(binding.positionSideView)
        // Each view is given the other, so the pairing runs both ways.
        binding.positionSideView.setBrother(binding.positionTopView)

        //旋转设置
        binding.rotationTopView.setBrother(binding.rotationSideView)
        binding.rotationSideView.setBrother(binding.rotationTopView)

        //初始值设置
        binding.firstValueText.text = "2"
        binding.secondValueText.text = "1.0"
        binding.thirdValueText.text = "90"
        // The bars span 0..38, 0..5 and 0..360, but their progress is not set here, only the text
        // labels.
        binding.firstValueSeekBar.max = 38
        binding.secondValueSeekBar.max = 5
        binding.thirdValueSeekBar.max = 360

        //选项监听
        binding.firstModeSwitch.setOnCheckedChangeListener(SpaceRenderCheckListener(this, 0))
        binding.secondModeSwitch.setOnCheckedChangeListener(SpaceRenderCheckListener(this, 1))
        binding.thirdModeSwitch.setOnCheckedChangeListener(SpaceRenderCheckListener(this, 2))
        binding.firstValueSeekBar.setOnSeekBarChangeListener(SpaceRenderSeekBarListener(this, 0))
        binding.secondValueSeekBar.setOnSeekBarChangeListener(SpaceRenderSeekBarListener(this, 1))
        binding.thirdValueSeekBar.setOnSeekBarChangeListener(SpaceRenderSeekBarListener(this, 2))
        binding.directionGroup.setOnCheckedChangeListener(SpaceRenderRadioListener(this))
    }

    private fun applySpaceRender() {
        val isPosition = binding.firstModeSwitch.isChecked
        val isRotation = binding.secondModeSwitch.isChecked
        val isExtension = binding.thirdModeSwitch.isChecked
        // With no switch on, a toast is shown and the method returns before the dialog appears.
        if (!isPosition && !isRotation && !isExtension) {
            ToastUtils.show(R.string.app_please_select, Toast.LENGTH_SHORT)
            return
        }
        showWaiting.value = true
        // The blocks run in order, so modeStr keeps the prefix of the last enabled effect; with
        // position and rotation both on it ends as "rotation-".
        if (isPosition) {
            modeStr = "position-"
            // Position coordinates come only from positionTopView, and the side view takes part
            // only through its pairing.
            val orientationX: Float = binding.positionTopView.orientationX
            val orientationY: Float = binding.positionTopView.orientationY
            val orientationZ: Float = binding.positionTopView.orientationZ
            haeSpaceRenderFile.changeSpaceRenderMode(SpaceRenderMode.POSITION)
            haeSpaceRenderFile.setSpacePositionParams(
                SpaceRenderPositionParams(
                    orientationX,
                    orientationY,
                    orientationZ
                )
            )
        }
        if (isRotation) {
            modeStr = "rotation-"
            val orientationX: Float = binding.rotationTopView.orientationX
            val orientationY: Float = binding.rotationTopView.orientationY
            val orientationZ: Float = binding.rotationTopView.orientationZ
            haeSpaceRenderFile.changeSpaceRenderMode(SpaceRenderMode.ROTATION)
            haeSpaceRenderFile.setRotationParams(
                SpaceRenderRotationParams(
                    orientationX,
                    orientationY,
                    orientationZ,
                    rotationMode,
                    rotationExtra
                )
            )
        }
        if (isExtension) {
            modeStr = "extension-"
            haeSpaceRenderFile.changeSpaceRenderMode(SpaceRenderMode.EXTENSION)
            haeSpaceRenderFile.setExtensionParams(
                SpaceRenderExtensionParams(
                    extensionScale,
                    extensionAngle
                )
            )
        }

        //特效名字+音频名字
        outPutFileName = modeStr + FileUtils.getFileNameNoExtension(data.filename)
        //缓存音频
        haeSpaceRenderFile.applyAudioFile(data.path, PathConfig.INSTANCE.getTEMP_MUSIC_PATH(), outPutFileName, changeSoundCallback)
    }

    private val changeSoundCallback = object : ChangeSoundCallback {
        override fun onSuccess(outAudioPath: String) {
            // The UI state change, navigation and finish are all posted to the main dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                showWaiting.value = false
                // The rendered file goes to the player, which offers the save; the screen closes
                // after handing it over.
                MusicEditLauncher.openMusicPlay(this@SpaceRenderActivity, outAudioPath)
                finish()
            }
        }

        override fun onProgress(progress: Int) {
            // The dialog shows the percent as it comes, 0..100.
            waiting.intValue = progress
        }

        // Failure and cancel only hide the dialog, and errorCode is not read.
        override fun onFail(errorCode: Int) {
            GlobalScope.launch(Dispatchers.Main) {
                showWaiting.value = false
            }
        }

        override fun onCancel() {
            GlobalScope.launch(Dispatchers.Main) {
                showWaiting.value = false
            }
        }
    }
}
