package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.media.MediaMetadataRetriever
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import com.blankj.utilcode.util.j_2
import com.bytedance.sdk.component.widget.recycler.a_2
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
import com.garvovex.edit.music.ui.theme.dp_16
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.utils.DecimalFormatHolder
import com.garvovex.edit.music.utils.MusicPaths
import com.garvovex.edit.music.utils.TimeUtils
import com.garvovex.edit.music.widget.DialogView
import com.garvovex.edit.music.widget.MusicDataView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import units.FileSizeUnits

class SpaceRenderActivity : BaseAppCompatActivity<ActivitySpaceRenderBinding>() {

    /**
     * Defaults must match the starting texts set in initViews ("2", "1.0", "90"), or the labels
     * disagree with the values applied before any control is touched.
     */
    private var rotationMode = 2
    private var extensionScale = 1f
    private var extensionAngle = 90
    private var modeStr = ""
    /**
     * Created in POSITION mode on first use. Each apply call switches the mode with
     * changeSpaceRenderMode before setting that mode's parameters.
     */
    private val haeSpaceRenderFile: HAESpaceRenderFile by lazy {
        HAESpaceRenderFile(SpaceRenderMode.POSITION)
    }
    private var rotationExtra = 1
    private var outPutFileName = ""
    private val requestCode = 1007
    private val waiting = mutableStateOf(0f)
    private val showWaiting = mutableStateOf(false)
    /**
     * Built on first access from the "path" extra. A setDataSource failure is swallowed by
     * runCatching, and a missing duration falls back to 0L.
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
        val size = j_2.l(path).toLong()
        //格式
        val format = j_2.j(path)
        //时长
        val displayDuration = TimeUtils.formatDuration(duration)

        //构造音频对象
        MusicInfo(
            path,
            size,
            displayDuration,
            duration,
            album,
            format,
            author,
            mimeType,
            isLocal = true
        ).run {
            // The retriever is released only after every metadata read above, and run hands back
            // the same MusicInfo.
            commentRetriever.release()
            this
        }
    }

    @androidx.compose.runtime.Composable
    fun setMusicDataView() {
        // 文件大小(M)
        val fileSize = FileSizeUnits.toMegabytes(data.size ?: 0L)
        //文件头部后面的内容
        val headData = getString(R.string.app_size_title) + "  ${data.duration}  |  ${DecimalFormatHolder.format.format(fileSize)}M"
        MusicDataView(start = dp_16, end = dp_16, title = headData, path = data.path ?: "")
    }

    @androidx.compose.runtime.Composable
    fun showProgressDialog() {
        if (showWaiting.value) {
            DialogView(percentage = waiting)
        }
    }

    override fun getBindings(): ActivitySpaceRenderBinding {
        return ActivitySpaceRenderBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        val title = getString(R.string.app_space_render)
        val help = getString(R.string.app_help)

        //头部设置
        binding.c.setContent {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The title bar's left action starts rendering, and its right action closes the
                // screen.
                setTitleBar(title, help = help, showLeftBack = true, onLeft = { applySpaceRender() }, onRight = { finish() })
                setMusicDataView()
            }
            showProgressDialog()
        }
        // 位置设置
        binding.h.setBrother(binding.j)
        binding.j.setBrother(binding.h)

        //旋转设置
        binding.i.setBrother(binding.m)
        binding.m.setBrother(binding.i)

        //初始值设置
        binding.v.text = "2"
        binding.w.text = "1.0"
        binding.u.text = "90"
        // Seek bar ranges are 0..38, 0..5 and 0..360. The listener index 0/1/2 below tells o, p
        // and q apart, just as it does for s, r and t.
        binding.o.max = 38
        binding.p.max = 5
        binding.q.max = 360

        //选项监听
        binding.s.setOnCheckedChangeListener(SpaceRenderCheckListener(this, 0))
        binding.r.setOnCheckedChangeListener(SpaceRenderCheckListener(this, 1))
        binding.t.setOnCheckedChangeListener(SpaceRenderCheckListener(this, 2))
        binding.o.setOnSeekBarChangeListener(SpaceRenderSeekBarListener(this, 0))
        binding.p.setOnSeekBarChangeListener(SpaceRenderSeekBarListener(this, 1))
        binding.q.setOnSeekBarChangeListener(SpaceRenderSeekBarListener(this, 2))
        binding.n.setOnCheckedChangeListener(SpaceRenderRadioListener(this))
    }

    private fun applySpaceRender() {
        val isPosition = binding.s.isChecked
        val isRotation = binding.r.isChecked
        val isExtension = binding.t.isChecked
        // With no effect checked, a toast is shown and nothing is rendered. The progress dialog is
        // never opened.
        if (!isPosition && !isRotation && !isExtension) {
            a_2.m(R.string.app_please_select, 0)
            return
        }
        // The dialog goes up before rendering starts, and every callback outcome except progress
        // hides it again.
        showWaiting.value = true
        if (isPosition) {
            modeStr = "position-"
            val orientationX: Float = binding.h.orientationX
            val orientationY: Float = binding.h.orientationY
            val orientationZ: Float = binding.h.orientationZ
            haeSpaceRenderFile.changeSpaceRenderMode(SpaceRenderMode.POSITION)
            haeSpaceRenderFile.setSpacePositionParams(
                SpaceRenderPositionParams(
                    orientationX,
                    orientationY,
                    orientationZ
                )
            )
        }
        // When several boxes are checked, each block switches the mode again. The last checked one
        // (extension, then rotation, then position) decides the final mode and the file-name
        // prefix.
        if (isRotation) {
            modeStr = "rotation-"
            val orientationX: Float = binding.i.orientationX
            val orientationY: Float = binding.i.orientationY
            val orientationZ: Float = binding.i.orientationZ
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
        outPutFileName = modeStr + j_2.k(data.filename)
        //缓存音频
        haeSpaceRenderFile.applyAudioFile(data.path, MusicPaths.TEMP_MUSIC_PATH, outPutFileName, changeSoundCallback)
    }

    private val changeSoundCallback = object : ChangeSoundCallback {
        override fun onSuccess(outAudioPath: String) {
            GlobalScope.launch(Dispatchers.Main) {
                showWaiting.value = false
                Intent(this@SpaceRenderActivity, SelectAudioActivity::class.java).also {
                    it.putExtra("path", outAudioPath)
                    // SelectAudioActivity receives the rendered file's path and reports back under
                    // request code 1007.
                    startActivityForResult(it, requestCode)
                }
            }
        }

        override fun onProgress(progress: Int) {
            // Maps 0..100 to the dialog's 0f..1f, e.g. 45 becomes 0.45f.
            waiting.value = progress / 100f
        }

        // Only the dialog is hidden, and nothing else reacts to the error code.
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
