/*
 * Shows the user's saved drafts as a Compose list and routes taps on them to open, rename and
 * delete actions. getHistoryData merges beat drafts from the local database with audio-editor
 * drafts from HAEUIManager into one DraftDbInfo list. It sorts that list newest first and
 * publishes it to the history state on the main thread, which recomposes initHistoryView. Three
 * Pair states, each holding a visible flag and the target draft, drive the operation popup, the
 * rename dialog and the delete dialog, and the popup hands its draft on to one of the other two.
 * The list is reloaded on each resume, whenever InitViews runs, and through reloadHistory.
 */
package com.garvovex.edit.music.ui.fragment

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.Image
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.huawei.hms.audioeditor.ui.api.HAEUIManager
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.AppDataBase
import com.garvovex.edit.music.base.LocalComponentFragment
import com.garvovex.edit.music.bean.DraftDbInfo
import com.garvovex.edit.music.manager.CommonPermissionManager
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.utils.AudioUtils2
import com.garvovex.edit.music.widget.DialogPPTip
import com.garvovex.edit.music.widget.EditDialogView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every UI field is a plain Compose MutableState, so writing one of them from the action objects
 * recomposes the parts of the screen that read it.
 */
class DraftFragment : LocalComponentFragment() {

    /**
     * Operation popup state: first says whether the rename/delete popup is shown, second is the
     * draft it acts on; operationDialog reads it.
     */
    val expandState2: MutableState<Pair<Boolean, DraftDbInfo?>> = mutableStateOf(Pair(false, null))

    /**
     * Rename dialog state in the same (visible, draft) form; operationDialog sets it to (true,
     * draft) when Rename is picked.
     */
    val editNameDialog: MutableState<Pair<Boolean, DraftDbInfo?>> = mutableStateOf(Pair(false, null))
    internal val draftManager = CommonPermissionManager()

    /**
     * Merged draft list; it is null until the first load finishes, and initHistoryView treats null
     * like an empty list.
     */
    var history: MutableState<List<DraftDbInfo>?> = mutableStateOf(null)

    /**
     * Storage permissions to request, picked once when the fragment is built: the granular media
     * permissions for audio and video on API 33 and later, and the older external storage pair
     * below that.
     */
    internal val permissions = arrayListOf<String>().apply {
        if (AudioUtils2.isApi33OrLater()) {
            add("android.permission.READ_MEDIA_AUDIO")
            add("android.permission.READ_MEDIA_VIDEO")
        } else {
            add("android.permission.WRITE_EXTERNAL_STORAGE")
            add("android.permission.READ_EXTERNAL_STORAGE")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission manager is registered in onCreate, before InitViews composes
        // draftManager.PermissionDialogs.
        draftManager.register(this)
    }

    val deleteDialog: MutableState<Pair<Boolean, DraftDbInfo?>> = mutableStateOf(Pair(false, null))
    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up drafts that changed while the fragment was not
        // resumed.
        getHistoryData()
    }

    /**
     * Runs the queries on the IO dispatcher so database access stays off the main thread, then
     * switches to Main only to assign history.
     */
    private fun getHistoryData() {
        lifecycleScope.launch(Dispatchers.IO) {
            // A null result from findAll is tolerated by the safe call below, and the list then
            // holds only editor drafts.
            val beat = AppDataBase.getInstance().composeBeatDao.findAll()
            val result = arrayListOf<DraftDbInfo>()
            beat?.forEach { item ->
                val info = DraftDbInfo()
                info.beat = item
                // type 1 marks a beat draft whose source is kept in beat; these entries get no
                // draftSize.
                info.type = 1
                info.draftUpdateTime = item.updateTime
                info.draftName = item.fileName ?: ""
                info.draftDuration = item.draftDuration
                info.draftId = item.draftId
                result.add(info)
            }
            HAEUIManager.getInstance().draftList!!.forEach { item ->
                val info = DraftDbInfo()
                info.editMusic = item
                // type 2 marks an audio-editor draft kept in editMusic, with its size copied over.
                info.type = 2
                info.draftUpdateTime = item.draftUpdateTime
                info.draftName = item.draftName
                info.draftSize = item.draftSize
                info.draftDuration = item.draftDuration
                info.draftId = item.draftId
                result.add(info)
            }
            // Newest drafts first
            if(result.size > 1){
                // Sorts descending by draftUpdateTime: a newer p0 returns -1, so it comes first.
                // For times 100, 300 and 200 the order becomes 300, 200, 100. Equal times return
                // 0, and the stable sort keeps those in insertion order, with beat drafts before
                // editor drafts.
                result.sortWith { p0, p1 ->
                    val value = if(p0.draftUpdateTime > p1.draftUpdateTime){
                        -1
                    }else if(p0.draftUpdateTime == p1.draftUpdateTime){
                        0
                    }else{
                        1
                    }
                    value
                }
            }

            // Assigning the state on the main thread makes initHistoryView recompose with the new
            // list.
            withContext(Dispatchers.Main) {
                history.value = result
            }
        }
    }

    /**
     * Composes the screen, the delete dialog and the permission dialogs. getHistoryData is also
     * called here, so another load is launched each time InitViews itself runs.
     */
    @Composable
    override fun InitViews() {
        MainView()
        showDeleteDialog()
        getHistoryData()
        draftManager.PermissionDialogs()
    }

    @Composable
    private fun initHistoryItem(info: DraftDbInfo) {
        // The row opens the draft; its more icon opens the rename/delete popup
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.C_2B2B2B, RoundedCornerShape(Dimens.Dp_8))
                .clickable(onClick = OpenDraftAction(info, this))
        ) {
            // The name is pinned to the start and the icon to the end, and both are centred
            // vertically by linking top and bottom to the parent.
            val (nameTv, imgMore) = createRefs()
            Text(text = info.draftName ?: "", modifier = Modifier.constrainAs(nameTv) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            })
            Image(
                painter = painterResource(id = R.mipmap.open_folder_icon),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(imgMore) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .size(Dimens.Dp_38)
                    .padding(Dimens.Dp_6)
                    .clickable(onClick = ExpandOnClick(this@DraftFragment, info))
            )
        }
    }

    /**
     * Placeholder shown when there are no drafts: an image and a tip centred in the available
     * space. The whole column is clickable and hands the fragment to HistoryEmptyAction.
     */
    @Composable
    fun initHistoryEmpty() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .wrapContentSize(Alignment.Center)
                .clickable(onClick = HistoryEmptyAction(this)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_draft_empty),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = Dimens.Dp_42)
                    .size(Dimens.Dp_194, Dimens.Dp_122)
                    .align(Alignment.CenterHorizontally)
            )
            Text(
                text = getString(R.string.draft_empty_tip),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = ThemeColors.C_9D9B9B,
                fontSize = Dimens.Sp_12,
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    fun initHistoryView() {
        val list = history.value
        // Both null and empty show the placeholder. Tapping the placeholder asks for storage and
        // opens the audio picker.
        if (list.isNullOrEmpty()) {
            initHistoryEmpty()
        } else {
            LazyColumn(
                modifier = Modifier
                    .padding(
                        Dimens.Dp_12,
                        Dimens.Dp_4,
                        Dimens.Dp_12,
                        Dimens.Dp_12
                    )
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(Dimens.Dp_12)
            ) {
                // Reads history.value again rather than the local list; orEmpty only satisfies the
                // nullable type, since this branch runs only for a non-empty list.
                items(history.value.orEmpty()) {
                    initHistoryItem(it)
                }
            }
        }
    }

    @Composable
    fun MainView() {
        Column(
            modifier = Modifier
                .background(ThemeColors.C_181818)
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back arrow finishes the drafts screen.
            setTitleBar(getString(R.string.main_draft), navigationClick = FinishActivityAction(this@DraftFragment))
            initHistoryView()
            operationDialog()
            showRenameDialog()
        }
    }

    /**
     * Rename/delete popup for the draft held in expandState2. Both choices first set the popup's
     * flag to false and then raise the matching dialog with the same draft, so the popup closes
     * before the next dialog opens.
     */
    @Composable
    fun operationDialog() {
        val info = expandState2.value
        val data = info.second
        if (info.first) {
            // Dismissing the popup goes to DismissOperationAction with the same draft.
            Dialog(onDismissRequest = DismissOperationAction(this, data)) {
                DraftPopup(
                    onRenameClick = {
                        expandState2.value = Pair(false, data)
                        editNameDialog.value = Pair(true, data)
                    },
                    onDeleteClick = {
                        expandState2.value = Pair(false, data)
                        deleteDialog.value = Pair(true, data)
                    }
                )
            }
        }
    }

    /**
     * Confirmation dialog driven by deleteDialog and composed from InitViews beside MainView
     * rather than inside it. The message joins the delete_tip string, a space, the draft name and
     * a question mark. Confirm passes the draft to DeleteDraftAction, and dismiss goes to
     * DraftFragmentShowDeleteDialog1.
     */
    @Composable
    fun showDeleteDialog() {
        val info = deleteDialog.value
        val data = info.second
        if (info.first) {
            DialogPPTip(
                getString(R.string.make_sure),
                "${getString(R.string.delete_tip)} ${data?.draftName}?",
                onDismissRequest = DraftFragmentShowDeleteDialog1(this, data),
                onConfirm = DeleteDraftAction(this, data)
            )
        }
    }

    /**
     * Rename dialog driven by editNameDialog. It is prefilled with the current name, or empty text
     * when the draft has none, and RenameDraftAction receives the draft to rename.
     */
    @Composable
    fun showRenameDialog() {
        val info = editNameDialog.value
        val data = info.second
        if(info.first){
            EditDialogView(
                title = getString(R.string.rename_project),
                hintText = getString(R.string.project_new_name_tips),
                confirmText = getString(R.string.next),
                text = data?.draftName ?: "",
                dismissListener = DraftFragmentShowRenameDialog1(this),
                directSaveClick = DraftFragmentShowRenameDialog2(this),
                confirmClick = RenameDraftAction(this, data)
            )
        }
    }

    companion object {
        /** Reads the drafts again (after a rename, copy or delete). */
        @JvmStatic
        fun reloadHistory(fragment: DraftFragment) {
            // Public entry to the private loader, so code outside the fragment that holds the
            // fragment can start a reload. The load runs in that fragment's lifecycleScope.
            fragment.getHistoryData()
        }
    }
}
