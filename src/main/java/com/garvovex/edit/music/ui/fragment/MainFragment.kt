/*
 * Shows the home screen as a title row above a five-column grid of tools, and sends each tap to a
 * screen. A tap stores the tool's type in from and asks the permission manager for that type's
 * permissions, passing startAudioEdit as the callback. startAudioEdit either opens a screen
 * directly or launches the audio picker, whose result opens the matching tool on the first picked
 * file. The tool list is trimmed once, on the first composition, by build and channel. Dialogs
 * stay in composition only while their MutableState flags are true, and the permission manager is
 * registered in onCreate before any tap can start a request.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import android.os.Bundle
import android.view.View

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout

import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.LocalComponentFragment
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.manager.CommonPermissionManager
import com.garvovex.edit.music.manager.MusicEditLauncher
import com.garvovex.edit.music.manager.MusicPlayerManager
import com.garvovex.edit.music.ui.activity.AIVoiceActivity
import com.garvovex.edit.music.ui.activity.AudioSelectActivity
import com.garvovex.edit.music.ui.activity.LocalFileManagerActivity
import com.garvovex.edit.music.ui.activity.NoiseMeasurementActivity
import com.garvovex.edit.music.ui.activity.RecordingActivity
import com.garvovex.edit.music.ui.activity.WhineActivity
import com.garvovex.edit.music.ui.theme.C_181818
import com.garvovex.edit.music.ui.theme.Dp_12
import com.garvovex.edit.music.ui.theme.Dp_14
import com.garvovex.edit.music.ui.theme.Dp_16
import com.garvovex.edit.music.ui.theme.Dp_18
import com.garvovex.edit.music.ui.theme.Dp_3
import com.garvovex.edit.music.ui.theme.Dp_4
import com.garvovex.edit.music.ui.theme.Dp_52
import com.garvovex.edit.music.utils.AdDeviceState
import com.garvovex.edit.music.utils.AudioUtils2
import com.garvovex.edit.music.widget.DialogPPTip
import com.garvovex.edit.music.widget.getMainTools

class MainFragment : LocalComponentFragment() {
    /**
     * While true, showWhineHint() keeps its dialog in composition. Because this is MutableState, a
     * write from anywhere recomposes the readers.
     */
    var showWhineHint: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Gates the dialog in ShowIntoRecoding, which carries the ai_convert text.
     */
    var checkAiDialog: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Gates the dialog in ShowIntoWhine, which carries the go_to_ai_convert text.
     */
    var checkRecordingDialog: MutableState<Boolean> = mutableStateOf(false)
    /**
     * This fragment's own copy of the tool list; InitViews drops from it the tools that the channel
     * does not offer.
     */
    val tools: ArrayList<MusicTools> = getMainTools()
    /**
     * Makes the trimming in InitViews run on the first composition only. Without it, each
     * recomposition would remove more entries from the same list.
     */
    private var toolsTrimmed = false
    /**
     * Gates the dialog in ShowPrompt, whose confirm and dismiss both use ShowPromptDismiss.
     */
    val showPrompt: MutableState<Boolean> = mutableStateOf(false)

    init {
        ArrayList<Any>()
    }

    /**
     * Shared by requestPermission, which starts requests, and InitViews, which composes its
     * PermissionDialogs. It is registered with this fragment in onCreate.
     */
    private val permissionManager = CommonPermissionManager()
    /**
     * Holds the type of the last tapped tool, or MAIN until a tap happens. requestPermission,
     * startAudioEdit and the picker callback all read it. It must therefore be set before a
     * request starts and must still hold the same type when the picker returns.
     */
    var from: String? = "MAIN"

    @Composable
    override fun InitViews() {
        // Drop the tools that are not offered in restricted builds or on some channels
        if (!toolsTrimmed && AdDeviceState.isRestricted()) {
            // With a list [A, B, C, D, E], the first removal leaves [A, C, D, E] and the second
            // leaves [A, D, E]. The original second and third tools are gone.
            tools.removeAt(1)
            tools.removeAt(1)
        } else if (!toolsTrimmed && (AdDeviceState.channel == "QQ" || AdDeviceState.isChannelRestricted())) {
            // Only the original third tool goes here, so [A, B, C, D, E] becomes [A, B, D, E].
            // When both conditions hold, the restricted branch above wins.
            tools.removeAt(2)
        }
        // Set even when nothing was removed, so the channel checks are not repeated on
        // recomposition.
        toolsTrimmed = true
        MainView()
        // Each dialog composable from here on adds UI only while its own state flag is true.
        // Calling all of them on every composition is therefore harmless.
        permissionManager.PermissionDialogs()
        showWhineHint()
        ShowIntoRecoding()
        ShowIntoWhine()
        ShowPrompt()
    }

    @Composable
    fun MainView() {
        // Fills the screen with the dark background. The title row and the grid stack vertically
        // inside it.
        Column(
            modifier = Modifier
                .background(color = C_181818)
                .fillMaxSize()
        ) {
            InitToolsView()
        }
    }

    companion object {

        @Composable
        fun InitEditView(fragment: MainFragment) {
            // The single reference links SmallProgram to all four parent edges, which centres it
            // in the full-width layout.
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                val (mTxtTop) = createRefs()
                SmallProgram(
                    fragment,
                    modifier = Modifier
                        .constrainAs(mTxtTop) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        })
            }
        }

        @Composable
        fun SmallProgram(fragment: MainFragment, modifier: Modifier) {
            Row(
                modifier = modifier, verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.v_16),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = Dp_4)
                        .size(Dp_14)
                )

                // Hosts a plain Android View created from the composition's context. Nothing is
                // added to it here.
                AndroidView(
                    factory = { context ->
                        View(context)
                    },
                )
            }
        }

        /**
         * Permissions and title depend on from, which starts as "MAIN". Once they are granted, the
         * screen for from opens.
         */
        fun requestPermission(fragment: MainFragment) {
            // The permission list and the title are both derived from fragment.from, so they
            // follow the last tapped tool. The startAudioEdit callback reads from again to pick
            // the screen.
            fragment.permissionManager.start(
                // The Java helper returns a raw list of permission names
                @Suppress("UNCHECKED_CAST") (AudioUtils2.getRequiredPermissions(fragment.from) as List<String>),
                AudioUtils2.getModeTitle(fragment.requireContext(), fragment.from),
                fragment.getString(R.string.permission_storage), { fragment.startAudioEdit() })
        }
    }

    @Composable
    fun InitToolsView() {
        ViewTitle()
        // Uses five fixed columns. For example, with three tools left after trimming, one row
        // holds them and two cells stay empty.
        LazyVerticalGrid(
            GridCells.Fixed(5),
            contentPadding = PaddingValues(horizontal = Dp_14, vertical = Dp_18),
            verticalArrangement = Arrangement.spacedBy(Dp_18)
        ) {
            items(tools) {
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(9.dp))
                        .fillMaxWidth()
                        .clickable {
                            // from is set before the permission request, which reads it.
                            from = it.type
                            requestPermission(this@MainFragment)
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A tool without an icon falls back to sound_icon_5, and one without a title
                    // shows an empty string, so neither null reaches the painter or the text.
                    Image(
                        painter = painterResource(it.icon ?: R.mipmap.sound_icon_5),
                        contentDescription = null,
                        modifier = Modifier
                            .size(Dp_52)
                            .clip(RoundedCornerShape(Dp_16))
                    )
                    Text(
                        text = it.title ?: "",
                        fontSize = 12.sp,
                        color = Color.White,
                    )
                }
            }
        }
    }

    @Composable
    fun ViewTitle() {
        val color = Color.White
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // mImgVipParent centres the start text across the full width, and mDraft is pinned to
            // the end edge with a 12 dp margin.
            val (mImgVipParent, mDraft) = createRefs()
            // The whole row is the click target, so tapping the title starts the permission
            // request for the MAIN picker.
            Row(modifier = Modifier
                .constrainAs(mImgVipParent) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .clickable(onClick = FromMainClick(this@MainFragment)), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.home_start),
                    fontSize = 12.sp,
                    color = color,
                    modifier = Modifier
                        .padding(bottom = Dp_3)
                        .padding(start = Dp_12, end = Dp_12),
                )
            }
            // The draft button opens the drafts screen
            Row(modifier = Modifier
                .constrainAs(mDraft) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end, Dp_12)
                }
                .clickable(onClick = OpenDraftAction(this@MainFragment)), verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.ic_title_draft),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = Dp_4)
                        .size(Dp_12)
                )
                Text(text = stringResource(R.string.draft_title), fontSize = 12.sp, color = color)
            }
        }
    }

    @Composable
    fun showWhineHint() {
        // The strings are looked up on each composition while the dialog is visible. The dismiss
        // handler is passed as a reference to the action's invoke.
        if (showWhineHint.value) {
            val title = getString(R.string.go_to_whine)
            val hint = getString(R.string.auto_fix_popup_window_hint)
            DialogPPTip(
                title,
                hint,
                isCancelable = true,
                onConfirm = WhineHintConfirmAction(this),
                onDismissRequest = HideWhineHintAction(this)::invoke)
        }
    }

    @Composable
    fun ShowIntoRecoding() {
        // Gated by checkAiDialog and showing the ai_convert hint. Confirm and dismiss each get
        // their own action built from this fragment.
        if (checkAiDialog.value) {
            val title = getString(R.string.hint)
            val hint = getString(R.string.ai_convert)
            // Clearing the flag drops the dialog from composition on the next recomposition.
            DialogPPTip(title, hint, isCancelable = true, onConfirm = ShowIntoRecordingStart(this),
                onDismissRequest = ShowIntoRecordingDismiss(this))
        }
    }

    @Composable
    fun ShowIntoWhine() {
        // The positive action opens the whine screen, the same target as showWhineHint.
        if (checkRecordingDialog.value) {
            val title = getString(R.string.hint)
            val hint = getString(R.string.go_to_ai_convert)
            // Recording stops before the whine screen opens.
            DialogPPTip(title, hint, isCancelable = true, onConfirm = ShowIntoWhineStart(this),
                onDismissRequest = ShowIntoWhineDismiss(this))
        }
    }

    @Composable
    fun ShowPrompt() {
        if (showPrompt.value) {
            // One button, which does what a tap outside does: the prompt is not shown again and
            // the permission request goes on.
            DialogPPTip(getString(R.string.tips),
                getString(R.string.hint4),
                confirmText = getString(R.string.btn_know_thank),
                onConfirm = ShowPromptDismiss(this),
                onDismissRequest = ShowPromptDismiss(this))
        }
    }

    /**
     * Opens the screen for from. The tools that work on a chosen file go through the audio
     * picker; it hands the file back, and the launcher opens the tool on it.
     */
    fun startAudioEdit() {
        val context = requireContext()
        // A null or unmatched from, including the initial MAIN, falls through to the else branch
        // and opens the picker.
        when (from) {
            "AI_VOICE" -> {
                // Playback stops before leaving, as for the whine screen
                if (MusicPlayerManager.isPlaying()) MusicPlayerManager.pause()
                // AIVoiceActivity gets no extras, so the screen does not learn which tool was
                // tapped.
                startActivity(Intent(context, AIVoiceActivity::class.java))
            }
            "WHINE" -> {
                // Among the screens opened directly, only the whine screen receives from as an
                // extra.
                if (MusicPlayerManager.isPlaying()) MusicPlayerManager.pause()
                startActivity(Intent(context, WhineActivity::class.java).putExtra("from", from))
            }
            "RECORDING" -> startActivity(Intent(context, RecordingActivity::class.java))
            "NOISE_DETECTION" -> startActivity(Intent(context, NoiseMeasurementActivity::class.java))
            "LOCAL_AUDIO" -> startActivity(Intent(context, LocalFileManagerActivity::class.java))
            // MAIN, MERGE_AUDIO and MUSIC_MIX the picker finishes itself
            else -> selectAudioLauncher.launch(Intent(context, AudioSelectActivity::class.java).putExtra("from", from))
        }
    }

    /** The file picked for a tool (result 200, "audio_path_list") opens in that tool. */
    private val selectAudioLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val path = result.data?.getStringArrayListExtra("audio_path_list")?.firstOrNull()
        // Reads from and the trimmed list when the result arrives, not when the picker was
        // launched. A type with no entry in tools opens nothing.
        val tool = tools.firstOrNull { it.type == from }
        // Only result code 200 counts. For example, an audio_path_list of [x, y] opens only x. An
        // empty list, missing data or any other code does nothing.
        if (result.resultCode == 200 && path != null && tool != null) {
            MusicEditLauncher.openToolActivity(requireContext(), MusicInfo(path), tool, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here, during onCreate, puts the manager in place before any tap can reach
        // start through requestPermission.
        permissionManager.register(this)
    }
}
