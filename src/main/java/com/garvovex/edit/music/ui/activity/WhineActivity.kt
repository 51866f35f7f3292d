/*
 * Screen that draws live FFT data in a visualize view and lists voice tools, with all playback and
 * selection state held in the shared WhineManager object. initContent registers the activity as
 * WhineManager's FFT and state listener, and onFftData forwards each frame to the view captured by
 * the AndroidView factory. Tapping a tool selects it and toggles playback. onResume resyncs the
 * selection with the current voice. The back button and the title's navigation both release the
 * listeners before finishing, and onDestroy clears them only if they still point here.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ad.AdControl
import com.garvovex.edit.music.ad.GdtEngine
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.manager.RecordController
import com.garvovex.edit.music.manager.WhineManager
import com.garvovex.edit.music.ui.theme.C_01EE9B
import com.garvovex.edit.music.ui.theme.C_181818
import com.garvovex.edit.music.ui.theme.C_2B2B2B
import com.garvovex.edit.music.ui.theme.C_646363
import com.garvovex.edit.music.ui.theme.Dp_1
import com.garvovex.edit.music.ui.theme.Dp_16
import com.garvovex.edit.music.ui.theme.Dp_20
import com.garvovex.edit.music.ui.theme.Dp_220
import com.garvovex.edit.music.ui.theme.Dp_26
import com.garvovex.edit.music.ui.theme.Dp_6
import com.garvovex.edit.music.ui.theme.Dp_8
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.widget.DialogViewLoading
import com.garvovex.edit.music.widget.onWhineData
import com.zjy.audiovisualize.view.SingleVisualizeView
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener

class WhineActivity : BaseActivity(), RecordFftDataListener, RecordStateListener {
    /**
     * Read from the launching intent on first access; null when the extra is absent.
     */
    val from: String? by lazy {
        intent.getStringExtra("from")
    }

    val showProgress = mutableStateOf(false)
    var adControl: AdControl = GdtEngine()

    var mSingleVisualizeView: SingleVisualizeView? = null
    /**
     * Registered while the activity is constructed, because result launchers must be registered
     * before the activity reaches STARTED; the handler is cast to the callback type the contract
     * expects.
     */
    val startAudioLunch: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        @Suppress("UNCHECKED_CAST") (MultiCallbackHandler(this) as ActivityResultCallback<ActivityResult>)
    )

    /**
     * Detaches this screen from WhineManager and calls d() on the view; playback stops only when
     * the TOOLS_FLOAT float is not showing, so audio keeps playing behind that float.
     */
    private fun releaseAudio() {
        WhineManager.recordFftDataListener = null
        WhineManager.recordStateListener = null
        mSingleVisualizeView?.d()
        if (!WhineManager.isFloatShowing("TOOLS_FLOAT")) {
            WhineManager.stopPlay()
        }
    }

    @Composable
    override fun InitViews() {
        Column(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(C_181818),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            onInitTitle()
            setMusicView()
            // A tapped tool becomes WhineManager's selection before playback is toggled; the list
            // highlights selectWhine and reflects playState.
            onWhineData({ tool ->
                WhineManager.selectMusic(tool)
                WhineManager.togglePlay()
            }, select = WhineManager.selectWhine, playState = WhineManager.playState)
        }

        // These calls run on every composition of InitViews, not once: synchronization is on only
        // while TOOLS_FLOAT is hidden, the record state is copied from RecordController, the
        // recorder is switched to PCM and denoise is enabled.
        WhineManager.synchronizationState.value = !WhineManager.isFloatShowing("TOOLS_FLOAT")
        WhineManager.setRecordState(RecordController.getRecordState())
        RecordController.recordManager.changeFormat(RecordConfig.RecordFormat.PCM)
        WhineManager.setDenoise(true)
        // Reads showProgress, so the loading dialog appears or disappears as that state changes.
        showProgressDialog()
    }

    /**
     * Receives FFT bytes while registered with WhineManager; a frame reaches the view and triggers
     * a redraw only when the view exists and its g check passes, otherwise it is dropped.
     */
    override fun onFftData(bytes: ByteArray?) {
        mSingleVisualizeView?.let {
            if (it.g) {
                it.h = bytes
                it.invalidate()
            }
        }
    }

    /**
     * State changes and errors are received but ignored; only FFT data affects this screen.
     */
    override fun onStateChanged(state: RecordHelper.RecordState?) {

    }

    override fun onError(error: String?) {

    }

    override fun initContent() {
        // Indexing the first tool throws if WhineManager.tools is empty.
        WhineManager.selectWhine.value = WhineManager.tools[0]
        WhineManager.recordFftDataListener = this
        WhineManager.recordStateListener = this
        // Save is offered only when a recording path exists.
        WhineManager.showSave.value = WhineManager.recordPath != null

        adControl.showInterstitial(this)

        // Back presses go through the same release as the title's navigation button before
        // finishing.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                releaseAudio()
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // first throws NoSuchElementException when no tool's type equals the selected voice's
        // name, so every voice name needs a matching tool; the match is reapplied through
        // applyVoiceType on each resume.
        val selectedTool = WhineManager.tools.first {
            it.type == WhineManager.selectVoice.name
        }
        WhineManager.selectWhine.value = selectedTool
        WhineManager.applyVoiceType(selectedTool)
    }

    override fun onDestroy() {
        // Identity checks keep a newer screen's registration intact when this instance is
        // destroyed later.
        if (WhineManager.recordFftDataListener === this) {
            WhineManager.recordFftDataListener = null
        }
        if (WhineManager.recordStateListener === this) {
            WhineManager.recordStateListener = null
        }
        // After this, FFT callbacks that still arrive find no view and do nothing.
        mSingleVisualizeView = null
        super.onDestroy()
    }

    @Composable
    fun onInitTitle() {
        // Only the label color depends on showSave; the confirm click calls saveFile whether or
        // not a recording exists.
        val save = if (WhineManager.showSave.value) Color.White else C_646363
        setTitleBar(
            getString(R.string.whine_title),
            save,
            getString(R.string.string_store),
            confirmClick = {WhineManager.saveFile()},
            navigationClick = {
                // 释放音频媒体资源
                releaseAudio()
                finish()
            }
        )
    }

    @Composable
    fun setMusicView() {
        Box(
            Modifier
                .padding(start = Dp_16, top = Dp_26, end = Dp_16)
                .fillMaxWidth()
                .wrapContentHeight()
                .border(
                    BorderStroke(Dp_1, C_01EE9B),
                    RoundedCornerShape(Dp_20)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            ConstraintLayout(
                Modifier
                    .padding(start = Dp_6, top = Dp_8, end = Dp_6, bottom = Dp_8)
                    .background(C_2B2B2B, RoundedCornerShape(Dp_20))
                    .fillMaxWidth()
                    .height(Dp_220)
            ) {
                // The factory stores the created view in mSingleVisualizeView, which is how
                // onFftData and releaseAudio reach it; MusicViewConstrain pins it to the top,
                // start and end of this fixed-height panel.
                val visualizeRef = createRef()
                AndroidView(
                    factory = { context ->
                        SingleVisualizeView(context).also { mSingleVisualizeView = it }
                    },
                    modifier = Modifier.constrainAs(visualizeRef, MusicViewConstrain)
                )
            }
            // The control bar sits at the bottom of the same frame.
            ConstraintLayout(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = Dp_16)
                    .fillMaxWidth()
            ) {
                WhineActivitySetMusicViewInlinedConstraintLayout2(this, 0, {}, this@WhineActivity)()
            }
        }
    }

    @Composable
    fun showProgressDialog() {
        if (showProgress.value) {
            DialogViewLoading()
        }
    }
}
