/*
 * Shows a screen that runs MediaUtils.upendMusic on the audio file passed in the intent, lets the
 * user play either the source or the upend output, and saves the output under a new name. The
 * progress of that job goes into upendProgress, which keeps a loading dialog up while it is
 * nonzero; the finished path goes into upendPath, and the upend toggle and the save button both
 * check it first. Playback uses one ExoPlayerUtils instance: its callbacks set playerStatus, and a
 * main-looper handler copies the position into playPosition and the seek bar once a second. Saving
 * goes through a rename dialog, then an ad, and writes the file only after that ad succeeds.
 */
package com.garvovex.edit.music.ui.activity

import android.Manifest
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.LaunchedEffect
import android.text.TextUtils
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.manager.CommonPermissionManager
import com.garvovex.edit.music.ad.AdEngine
import com.garvovex.edit.music.ad.GdtEngine
import com.garvovex.edit.music.ad.AdInterstitialHelper
import com.garvovex.edit.music.utils.ExoPlayerUtils
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.MusicFileUtils
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.widget.ConfirmView
import com.garvovex.edit.music.widget.DialogViewLoading
import com.garvovex.edit.music.widget.EditDialogView
import com.garvovex.edit.music.widget.MusicPlayerView
import com.zjy.audiovisualize.view.AudioVisualizeView
import java.io.File

@UnstableApi
class UpendActivity : BaseActivity() {
    /**
     * Set by MusicPlayerView's onVisualize callback and null until then, so every use goes through
     * a safe call.
     */
    private var audioVisualizer: AudioVisualizeView? = null
    /**
     * Handed over by MusicPlayerView's onSeekBar; updateProgress writes a 0 to 100 percentage into
     * it, and setMusicPathUpend resets it.
     */
    var seekBar: SeekBar? = null
    /**
     * Only the save button sets this to true, and only once upendPath is non-empty; ShowEditDialog
     * reads it and clears it on dismiss or confirm.
     */
    var showEditDialog: MutableState<Boolean> = mutableStateOf(false)
    val exoPlayerUtils = ExoPlayerUtils()
    /**
     * Shows whether playback is on and picks the pause or play icon; playingChanged, STATE_ENDED
     * and the play button all write to it.
     */
    var playerStatus: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Milliseconds copied from player.currentPosition and shown by MusicPlayerView as its progress
     * value.
     */
    private val playPosition = mutableStateOf(0L)
    /**
     * Read once, on first access; with no "data" extra it is null, so the path falls back to ""
     * and setMusicPath(data?.path) loads nothing.
     */
    val data: MusicInfo? by lazy { intent.getParcelableExtra<MusicInfo>("data") }
    var adControl: AdEngine = GdtEngine()
    /**
     * False means the source file is loaded and true means the upend output is; the two buttons
     * show opposite selection from this one flag.
     */
    private val upendSelected = mutableStateOf(false)
    /**
     * Stays empty until upendMusic succeeds, and empty is how the screen tells that the output is
     * not ready.
     */
    val upendPath: MutableState<String> = mutableStateOf("")
    /**
     * Stored as a fraction, so a reported 45 becomes 0.45; success and failure both reset it to 0,
     * which closes the loading dialog.
     */
    val upendProgress: MutableFloatState = mutableFloatStateOf(0f)
    private val permissionManager = CommonPermissionManager()
    /**
     * Runs on the main looper, so the Compose state writes in updateProgress happen on the UI
     * thread; returning true marks each message handled.
     */
    val mHandler: Handler = Handler(Looper.getMainLooper()) {
        // Message 1000 refreshes the position while playing and posts itself again
        if (it.what == 1000) {
            updateProgress()
            // The loop runs until the play button removes message 1000 or onDestroy clears the
            // queue.
            mHandler.sendEmptyMessageDelayed(1000, 1000)
        }
        true
    }

    /**
     * Passing null to removeCallbacksAndMessages drops every pending message, which ends the
     * once-a-second poll along with the screen.
     */
    override fun onDestroy() {
        exoPlayerUtils.release()
        mHandler.removeCallbacksAndMessages(null)
        audioVisualizer?.d()
        super.onDestroy()
    }

    override fun initContent() {
        // Registered here so that it is in place before any play click can reach
        // permissionManager.start.
        permissionManager.register(this)
        // A nonzero value set before the job starts makes ShowUpendDialog show the loading dialog
        // from the first frame, before any progress arrives.
        upendProgress.floatValue = 0.01f
        // The callbacks receive untyped values and cast them, so a result that is not a String, or
        // a progress that is not a Float, throws ClassCastException.
        MediaUtils.upendMusic(
            data?.path ?: "",
            onSuccess = {
                upendProgress.floatValue = 0f
                upendPath.value = it as String
            },
            onProgress = { progress ->
                upendProgress.floatValue = (progress as Float) / 100
            },
            onFailed = {
                upendProgress.floatValue = 0f
            }
        )
        // On STATE_READY the visualizer gets the player's audio session id, each time the player
        // becomes ready; on STATE_ENDED the icon goes back to play.
        exoPlayerUtils.playbackStateChanged = { playbackState ->
            when (playbackState) {
                Player.STATE_READY -> {
                    audioVisualizer?.c(exoPlayerUtils.player.audioSessionId)
                }

                Player.STATE_ENDED -> {
                    playerStatus.value = false
                }
            }
        }
        // Follows the player's real playing state and overrides the flip that the play button
        // makes in advance.
        exoPlayerUtils.playingChanged = { status ->
            playerStatus.value = status
        }
    }

    @Composable
    override fun InitViews() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(ThemeColors.c_181818),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Closing through the title bar just finishes the activity, and onDestroy then
            // releases the player.
            setTitleBar(
                getString(R.string.upend), confirmVisible = false, navigationClick = {
                    finish()
                })
            SetMusicPlayView()
            // Shows the fixed save directory from PathConfig rather than the chosen file's
            // location.
            Text(
                text = PathConfig.SAVE_PATH,
                modifier = Modifier
                    .padding(start = Dimens.dp_16, top = Dimens.dp_8, end = Dimens.dp_16)
                    .fillMaxWidth(),
                color = ThemeColors.c_E605DD92,
                fontSize = Dimens.sp_8,
                textAlign = TextAlign.Start,
            )
            SetSelectUpend()
            ConfirmView(
                text = getString(R.string.save),
                clickable = {
                    if (upendPath.value.isEmpty()) {
                        ToastUtils.showShort(R.string.upend_wait)
                    } else {
                        showEditDialog.value = true
                    }
                }
            )
        }
        // These are composed outside the Column so they draw over the layout; each one decides for
        // itself whether to appear.
        ShowUpendDialog()
        ShowEditDialog()
        permissionManager.PermissionDialogs()
        // The interstitial shows once, when the screen opens
        LaunchedEffect(Unit) { AdInterstitialHelper.showInterstitial(adControl, this@UpendActivity) }
    }

    @Composable
    fun SetSelectUpend() {
        val context = LocalContext.current
        // remember loads each drawable once instead of on every recomposition; both are shared by
        // the two toggle buttons.
        val selectIcon = remember { AppCompatResources.getDrawable(context, R.drawable.ic_select_24) }
        val unselectIcon = remember { AppCompatResources.getDrawable(context, R.drawable.ic_select_unselected_24) }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.dp_24),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Selected while upendSelected is false; a click while the source is already loaded
            // does nothing, and otherwise it reloads the source from position 0.
            UpendButton(
                selected = !upendSelected.value,
                rotation = 0f,
                text = getString(R.string.original),
                drawableSelected = selectIcon,
                drawableUnselected = unselectIcon,
                onClick = {
                    if (!upendSelected.value) return@UpendButton
                    setMusicPathUpend(0L, data?.path, false)
                }
            )

            Spacer(modifier = Modifier.width(Dimens.dp_28))
            // Same icons, rotated 180 degrees; a click does nothing if the output is already
            // loaded, and shows a wait toast while upendPath is still empty.
            UpendButton(
                selected = upendSelected.value,
                rotation = 180f,
                text = getString(R.string.upend),
                drawableSelected = selectIcon,
                drawableUnselected = unselectIcon,
                onClick = {
                    if (upendSelected.value) return@UpendButton
                    if (upendPath.value.isEmpty()) {
                        ToastUtils.showShort(R.string.upend_wait)
                        return@UpendButton
                    }
                    setMusicPathUpend(0L, upendPath.value, true)
                }
            )
        }
    }

    /**
     * Flips the flag and resets the position and seek bar before loading; a null path still flips
     * the flag but leaves the player's media as it was.
     */
    private fun setMusicPathUpend(pos: Long, path: String?, isUpend: Boolean) {
        upendSelected.value = isUpend
        playPosition.value = pos
        seekBar?.progress = pos.toInt()
        setMusicPath(path)
    }

    @Composable
    private fun SetMusicPlayView() {
        // Title and duration always come from the source file, even while the upend output is
        // playing.
        val path = data?.path ?: ""
        val title = FileUtils.getFileName(path)
        val end = data?.duration
        // A seek bar percentage becomes milliseconds, so 25 on a 200000 ms track seeks to 50000;
        // media is first loaded in onVisualize, once the visualizer view exists.
        MusicPlayerView(
            paddingStart = Dimens.dp_16,
            paddingTop = Dimens.dp_26,
            paddingEnd = Dimens.dp_16,
            paddingBottom = Dimens.dp_0,
            title = title,
            progress = playPosition.value,
            duration = end,
            onProgressChange = { progress ->
                val seekPosition = (progress / 100f * exoPlayerUtils.player.duration).toLong()
                exoPlayerUtils.seekTo(seekPosition)
            },
            onSeekBar = { this@UpendActivity.seekBar = this },
            controls = {
                // Rewind: the shared arrow icon turned to point backwards
                Box(
                    modifier = Modifier
                        .height(Dimens.dp_40)
                        .width(Dimens.dp_40)
                        .background(ThemeColors.c_434242, CircleShape)
                        .rotate(180f)
                        .padding(Dimens.dp_12)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // updateProgress runs straight after the seek so the bar moves without
                            // waiting for the next one-second tick.
                            exoPlayerUtils.player.seekBack()
                            updateProgress()
                        }
                ) {
                    Image(
                        painter = rememberDrawablePainter(AppCompatResources.getDrawable(LocalContext.current, R.drawable.ic_rewind_24)),
                        contentDescription = null
                    )
                }
                Box(
                    modifier = Modifier
                        .padding(start = Dimens.dp_30, end = Dimens.dp_30)
                        .height(Dimens.dp_40)
                        .width(Dimens.dp_40)
                        .background(ThemeColors.c_434242, CircleShape)
                        .padding(Dimens.dp_10)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The toggle runs inside the callback passed to
                            // permissionManager.start together with RECORD_AUDIO and two string
                            // resources.
                            permissionManager.start(
                                listOf(Manifest.permission.RECORD_AUDIO),
                                getString(2132083144),
                                getString(2132083993)
                            ) {
                                audioVisualizer?.c(exoPlayerUtils.player.audioSessionId)
                                // The old state is read before the flip; when starting, message
                                // 1000 goes out with no delay so the poll begins at once.
                                val isPlaying = playerStatus.value
                                playerStatus.value = !isPlaying
                                if (isPlaying) {
                                    mHandler.removeMessages(1000)
                                    exoPlayerUtils.pause()
                                } else {
                                    mHandler.sendEmptyMessage(1000)
                                    exoPlayerUtils.play()
                                }
                            }
                        }
                ) {
                    Image(
                        painter = rememberDrawablePainter(AppCompatResources.getDrawable(LocalContext.current, if (playerStatus.value) R.drawable.ic_pause_24 else R.drawable.ic_play_24)),
                        contentDescription = null
                    )
                }
                Box(
                    modifier = Modifier
                        .height(Dimens.dp_40)
                        .width(Dimens.dp_40)
                        .background(ThemeColors.c_434242, CircleShape)
                        .padding(Dimens.dp_12)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Forward seeking goes through the ExoPlayerUtils wrapper, while
                            // rewind calls the player directly.
                            exoPlayerUtils.seekForward()
                            updateProgress()
                        }
                ) {
                    Image(
                        painter = rememberDrawablePainter(AppCompatResources.getDrawable(LocalContext.current, R.drawable.ic_rewind_24)),
                        contentDescription = null
                    )
                }
            },
            onVisualize = {
                audioVisualizer = this
                setMusicPath(data?.path)
            }
        )
    }

    fun setMusicPath(path: String?) {
        // A null path is ignored, and the player keeps whatever it had loaded.
        path?.let { exoPlayerUtils.setPath(it) }
    }

    private fun updateProgress() {
        val currentPosition = exoPlayerUtils.player.currentPosition
        playPosition.value  = currentPosition
        // Milliseconds are turned into a percentage, so 30000 of 120000 gives 25, then cut to an
        // int for the seek bar.
        val progress = currentPosition * 100f / exoPlayerUtils.player.duration
        seekBar?.progress = progress.toInt()
    }

    @Composable
    private fun ShowEditDialog() {
        if (showEditDialog.value) {
            val name = upendPath.value
            // The dialog is filled in with the name minus its extension; on confirm the old
            // extension is added back, so "out.mp3" renamed "song" saves as "song.mp3".
            val fileName = FileUtils.getFileNameNoExtension(name)
            EditDialogView(
                text = fileName,
                dismissListener = {
                    showEditDialog.value = false
                },
                directSaveClick = {},
                confirmClick = { newName ->
                    val file = File(name)
                    val extension = FileUtils.getFileExtension(name)
                    showEditDialog.value = false
                    adControl.createVideoAdView(this) {
                        onAdResult = { success ->
                            if (success) {
                                // The string resource is formatted with an empty argument, and the
                                // toast appears only if the result is non-empty.
                                val tip = getString(2132084144, "")
                                if (!TextUtils.isEmpty(tip)) {
                                    ToastUtils.showShort(tip)
                                }
                                // The source's duration and singer go with the new file; the
                                // result callback ignores both of its values.
                                MediaUtils.saveMusicFile(
                                    "$newName.$extension",
                                    file,
                                    data?.duration,
                                    data?.singer
                                ) { _, _ -> }
                            }
                        }
                    }
                }
            )
        }
    }

    @Composable
    private fun ShowUpendDialog() {
        // Any nonzero value counts as in progress, including the 0.01 that initContent sets before
        // the job starts.
        if (upendProgress.floatValue != 0f) {
            DialogViewLoading()
        }
    }

    @Composable
    private fun UpendButton(
        selected: Boolean,
        rotation: Float,
        text: String,
        drawableSelected: Drawable?,
        drawableUnselected: Drawable?,
        onClick: () -> Unit
    ) {
        // Crossfade redraws the icon and label over 300 ms whenever the selection changes.
        Crossfade(
            targetState = selected,
            animationSpec = tween(300)
        ) { isSelected ->
            val drawable = if (isSelected) drawableSelected else drawableUnselected
            val textColor = if (isSelected) ThemeColors.c_01EE9B else Color.White
            // The whole column, icon and label together, is the click target.
            Column(
                modifier = Modifier.clickable{ onClick() },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = rememberDrawablePainter(drawable),
                    contentDescription = null,
                    modifier = Modifier
                        .size(Dimens.dp_40)
                        .rotate(rotation)
                )
                Spacer(modifier = Modifier.height(Dimens.dp_6))
                Text(
                    text = text,
                    color = textColor,
                    fontSize = Dimens.sp_12
                )
            }
        }
    }
}
