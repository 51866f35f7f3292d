/*
 * Builds a Compose screen for editing and playing AI voice text, with a title bar, an edit panel
 * bound to AIVoiceManager's message, volume and speed, and a row of four playback buttons. Three
 * dialogs are driven by activity-held state: templateDialog opens the template sheet, saveTemplate
 * opens the name-entry dialog, and deleteState opens a delete confirmation. While the sheet is
 * open, templates are reloaded from the AppDataBase template DAO into dbDataList with a type-2
 * save entry first. Each template row is drawn by onAIVoiceTemplate, which highlights the row
 * whose createTime matches selectTemplate. Leaving the screen stops the voice engine unless
 * AIVoiceManager reports the floating edit state.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ad.AdControl
import com.garvovex.edit.music.ad.AdInterstitialHelper
import com.garvovex.edit.music.ad.GdtEngine
import com.garvovex.edit.music.base.AppDataBase
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.bean.AIVoiceTemplateInfo
import com.garvovex.edit.music.bean.BaseLanguageInfo
import com.garvovex.edit.music.manager.AIVoiceManager
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.ui.theme.c_01EE9B
import com.garvovex.edit.music.ui.theme.c_181818
import com.garvovex.edit.music.ui.theme.c_999C9E
import com.garvovex.edit.music.ui.theme.c_show_tf
import com.garvovex.edit.music.ui.theme.dp_1
import com.garvovex.edit.music.ui.theme.dp_10
import com.garvovex.edit.music.ui.theme.dp_12
import com.garvovex.edit.music.ui.theme.dp_125
import com.garvovex.edit.music.ui.theme.dp_150
import com.garvovex.edit.music.ui.theme.dp_20
import com.garvovex.edit.music.ui.theme.dp_200
import com.garvovex.edit.music.ui.theme.dp_22
import com.garvovex.edit.music.ui.theme.dp_24
import com.garvovex.edit.music.ui.theme.dp_4
import com.garvovex.edit.music.ui.theme.dp_400
import com.garvovex.edit.music.ui.theme.dp_45
import com.garvovex.edit.music.ui.theme.dp_8
import com.garvovex.edit.music.ui.theme.sp_14
import com.garvovex.edit.music.ui.theme.sp_16
import com.garvovex.edit.music.ui.theme.sp_22
import com.garvovex.edit.music.widget.AIView
import com.garvovex.edit.music.widget.BaseCommonView
import com.garvovex.edit.music.widget.DialogPPTip
import com.garvovex.edit.music.widget.EditDialogView

/**
 * Holds Compose state objects that the composables below read, so writing a flag from a click
 * handler makes the matching dialog appear or vanish on the next recomposition.
 */
class AIVoiceActivity : BaseActivity() {
    /**
     * While true, showTemplate composes the template sheet; the save entry in emptyAIVoiceTemplate
     * sets it back to false.
     */
    var templateDialog = mutableStateOf(false)
    /**
     * While true, showSaveTemplateDialog composes the name-entry dialog.
     */
    var saveTemplate = mutableStateOf(false)
    /**
     * Pairs the delete-dialog visibility flag with the template to delete; confirming writes false
     * but keeps the same template in the second slot.
     */
    internal val deleteState = mutableStateOf(Pair(false, null as AIVoiceTemplateInfo?))
    /**
     * Handed to AdInterstitialHelper in initContent.
     */
    val adControl: AdControl = GdtEngine()
    /**
     * Compared by createTime rather than by identity, so a fresh database copy of the selected
     * template still highlights; null means no row is highlighted.
     */
    var selectTemplate: MutableState<AIVoiceTemplateInfo?> = mutableStateOf(null)
    /**
     * Rebuilt while the sheet is open; when it is not empty, index 0 is always the type-2 save
     * entry.
     */
    var dbDataList: SnapshotStateList<AIVoiceTemplateInfo> = mutableStateListOf()

    /**
     * Passes the language whose showType equals [shortName] to [callback],
     * or null together with a toast when no such language exists.
     */
    internal fun pickLanguageByShowType(
        local: List<BaseLanguageInfo>?,
        shortName: String,
        callback: (BaseLanguageInfo?) -> Unit
    ) {
        // A null list and a list with no match both end as -1; for a three-entry list where only
        // the last entry matches, index is 2 and the callback gets that entry.
        val index = local?.indexOfFirst {
            it.showType == shortName
        } ?: -1
        // The callback receives null before the not-found toast is shown.
        if (index == -1) {
            callback(null)
            ToastUtils.showShort(getString(R.string.c_mgr_no_find))
        } else {
            // Here local cannot be null, because a null list always yields -1 above.
            callback(local?.get(index))
        }
    }

    /**
     * Draws one 45dp row of the template sheet; tap and long press go to separate action objects
     * built from the row's info and this activity.
     */
    @Composable
    internal fun onAIVoiceTemplate(info: AIVoiceTemplateInfo) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dp_45)
                .combinedClickable(
                    onClick = OnAIVoiceTemplateApplyAction(info, this),
                    onLongClick = OnAIVoiceTemplateDeleteAction(info, this)),
            contentAlignment = Alignment.Center
        ) {
            // Type 2 marks the save entry that showTemplate places first; it is drawn by
            // emptyAIVoiceTemplate at this row's height rather than as a template name.
            if (info.type == 2) {
                emptyAIVoiceTemplate(dp_45)
            } else {
                // Equal createTime selects the bordered pill style, so two templates sharing a
                // createTime would both be highlighted.
                if (selectTemplate.value?.createTime == info.createTime) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .border(
                                BorderStroke(dp_1, c_01EE9B), RoundedCornerShape(dp_20)
                            ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // A null name shows as empty text; long names are cut to one ellipsized
                        // line.
                        Text(
                            text = info.name ?: "",
                            modifier = Modifier
                                .padding(dp_12, dp_4, dp_12, dp_4)
                                .align(Alignment.Center),
                            color = Color.White,
                            fontSize = sp_14,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                } else {
                    Text(
                        text = info.name ?: "",
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = sp_14,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }

            }

        }
    }

    /**
     * Lays out the title bar and edit panel in a column, then composes the three dialog hosts,
     * each of which emits nothing while its flag is false.
     */
    @Composable
    override fun InitViews() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            setTitleBar(
                getString(R.string.txt_ai_voice),
                confirmText = getString(R.string.txt_temp),
                confirmVisible = true,
                navigationClick = InitViewsFinishAction(this@AIVoiceActivity),
                confirmClick = InitViewsShowTemplateAction(this@AIVoiceActivity),
            )
            setEditTextView()
        }
        // Called on every recomposition of InitViews, so showTemplate reloads the template list
        // each time this runs while templateDialog is true.
        showTemplate()
        showSaveTemplateDialog()
        showDelete()
    }

    override fun initContent() {
        // Shows an interstitial ad through the GdtEngine held in adControl.
        AdInterstitialHelper.showInterstitial(adControl, this, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // When the floating edit state is on, playback is left running; otherwise the task id is
        // cleared, the engine is stopped and activeStop is raised.
        if (!AIVoiceManager.showFloatEditState.value) {
            AIVoiceManager.currentTaskId = null
            AIVoiceManager.mEngine.stop()
            AIVoiceManager.activeStop.set(true)
        }
    }

    /**
     * At the default 150dp the label sits in a bordered pill; at any other height, such as the
     * 45dp sheet row, it is plain text. The test is exact Dp equality.
     */
    @Composable
    internal fun emptyAIVoiceTemplate(height: Dp = dp_150) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .clickable {
                    // The template sheet closes, and the save-template dialog opens in its place.
                    templateDialog.value = false

                    // The action object is built and invoked at once on each tap.
                    EmptyAIVoiceTemplateSaveAction(this)()
                },
            contentAlignment = Alignment.Center
        ) {
            if (height == dp_150) {
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .border(
                            BorderStroke(dp_1, c_01EE9B), RoundedCornerShape(dp_20)
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = getString(R.string.save_template),
                        modifier = Modifier
                            .padding(dp_12, dp_4, dp_12, dp_4)
                            .align(Alignment.Center),
                        color = Color.White,
                        fontSize = sp_16,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                Text(
                    text = getString(R.string.save_template),
                    modifier = Modifier
                        .padding(dp_12, dp_4, dp_12, dp_4)
                        .align(Alignment.Center),
                    color = Color.White,
                    fontSize = sp_16,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    @Composable
    fun setEditTextView() {
        Column(
            modifier = Modifier
                .background(c_181818)
                .fillMaxHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The edit widget receives AIVoiceManager's message, volume and speed objects
            // directly, so edits land in the shared manager rather than in this activity.
            AIView(
                sp_14,
                dp_125,
                message = AIVoiceManager.message,
                volume = AIVoiceManager.volume,
                speed = AIVoiceManager.speed,
                extInvoke = EditTextViewNoopAction
            )
            Row(
                modifier = Modifier
                    .padding(top = dp_24)
                    .wrapContentWidth()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each button takes its label from string resources and hands its click to a
                // separate action object.
                BaseCommonView(
                    getString(R.string.start_play), sp_14,
                    PaddingValues(end = dp_10),
                    PaddingValues(dp_24, dp_8, dp_24, dp_8),
                    radius = dp_20,
                    clickable = EditTextViewStopAction
                )
                BaseCommonView(
                    getString(R.string.end_play), sp_14,
                    padding = PaddingValues(dp_24, dp_8, dp_24, dp_8),
                    radius = dp_20,
                    clickable = EditTextViewShowAIFloatAction
                )
                // A playState of 1 shows the pause label; any other value shows the play label.
                BaseCommonView(
                    if (AIVoiceManager.playState.value == 1) getString(R.string.pause_play) else getString(R.string.play),
                    sp_14,
                    PaddingValues(start = dp_10, end = dp_10),
                    PaddingValues(dp_24, dp_8, dp_24, dp_8),
                    radius = dp_20,
                    clickable = EditTextViewTogglePlayAction
                )
                BaseCommonView(
                    getString(R.string.download), sp_14,
                    padding = PaddingValues(dp_24, dp_8, dp_24, dp_8),
                    radius = dp_20,
                    clickable = EditTextViewSaveAction
                )
            }
        }
    }

    @Composable
    fun showDelete() {
        // The pair is split once so the flag and the template are read from the same snapshot of
        // deleteState.
        val value = deleteState.value
        val boolean = value.first
        val bean = value.second
        if (boolean) {
            val title = getString(R.string.c_tip)
            val delete = getString(R.string.txt_delete_single)
            // Confirm hides the dialog, deletes the rows whose createTime equals the template's (0
            // when the template is null), then checks the selection.
            DialogPPTip(
                title = title,
                content = "$delete ${bean?.name}?",
                onDismissRequest = DeleteCancelAction(this, bean),
                onConfirm = {
                    deleteState.value = Pair(false, bean)

                    AppDataBase.getInstance().getAIVoiceTemplateDao().deleteByParams("createTime", bean?.createTime ?: 0L)

                    if (selectTemplate.value?.createTime == bean?.createTime) {
                        // Clearing the selection only when it matches the deleted template keeps
                        // any other highlighted template intact.
                        selectTemplate.value = null
                    }
                }
            )
        }
    }

    @Composable
    fun showSaveTemplateDialog() {
        // Confirm saves the current settings under the entered name; outside tap and dismiss just
        // close the dialog.
        if (saveTemplate.value) {
            // The name field starts empty each time the dialog is shown.
            EditDialogView(
                title = getString(R.string.save_template_title),
                confirmText = getString(R.string.save_template),
                hintText = getString(R.string.save_tip),
                text = "",
                confirmClick = SaveTemplateConfirmCallback(this),
                directSaveClick = SaveTemplateCloseAction(this),
                dismissListener = SaveTemplateDismissAction(this))
        }
    }

    @Composable
    fun showTemplate() {
        if (templateDialog.value) {
            // Clearing first stops each recomposition from appending a second copy of the rows.
            dbDataList.clear()
            val list = AppDataBase.getInstance().getAIVoiceTemplateDao().findAll()
            // The header row is only added when the database has templates, so an empty table
            // leaves the list empty and the sheet shows only the save entry.
            if (!list.isNullOrEmpty()) {
                // This entry is not a stored template; type 2 makes onAIVoiceTemplate draw it as
                // the save entry.
                val aIVoiceTemplate = AIVoiceTemplateInfo()
                aIVoiceTemplate.name = getString(R.string.save_template)
                aIVoiceTemplate.type = 2
                dbDataList.add(aIVoiceTemplate)
                // Stored templates follow the save entry in the order findAll returns them.
                dbDataList.addAll(list)
            }
            // The list sheet of the other version: a title, the templates, or the save entry when
            // there are none.
            Dialog(onDismissRequest = AIVoiceActivityShowTemplate1(this)) {
                // The dialog body is built by invoking the action object with this activity.
                AIVoiceActivityShowTemplate2(this)()
            }
        }
    }
}
