/*
 * Shows a one-page music list pager plus a Compose layer that responds to bus events. A
 * "SHOW_MORE_SETTING_MUSIC" event stores a file and item pair in fileState, which makes
 * showRingtoneView render. Picking an item there sets selectedItem, which brings up the delete
 * dialog. Confirming the dialog removes the item from the player queue and the DAO, then clears
 * selectedItem.
 */
package com.garvovex.edit.music.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.CommonVP2Adapter
import com.garvovex.edit.music.base.LocalBindingFragment
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.databinding.FragmentMusicListBinding
import com.garvovex.edit.music.manager.MusicPlayerManager
import com.garvovex.edit.music.widget.DialogPPTip
import com.garvovex.edit.music.widget.ringtoneView
import java.io.File

/**
 * 音乐列表页面
 */
class MusicListFragment : LocalBindingFragment<FragmentMusicListBinding>() {

    val mAdapter by lazy {
        CommonVP2Adapter(
            childFragmentManager,
            lifecycle
        )
    }

    /**
     * Non-null only while the ringtone view should show. It is passed to ringtoneView, so that
     * view can also write it.
     */
    var fileState: MutableState<Pair<File, MediaItemInfo>?> = mutableStateOf(null)

    /**
     * Item waiting for delete confirmation; null means no dialog.
     */
    private val selectedItem: MutableState<MediaItemInfo?> = mutableStateOf(null)

    override fun getBindings(inflater: LayoutInflater, container: ViewGroup?): FragmentMusicListBinding {
        return FragmentMusicListBinding.inflate(inflater, container, false)
    }

    override fun onInitFastData() {
        /**
         * 音乐类别
         */
        val idMusicType = arrayListOf(getString(R.string.music_app_player))

        binding.vp.adapter = mAdapter
        binding.vp.offscreenPageLimit = 1
        val padding = SizeUtils.dp2px(6.0f)
        // Tab labels are read from idMusicType by position, so the pager must not hold more pages
        // than that list has entries; both have one here.
        TabLayoutMediator(binding.ts, binding.vp) { tab, position ->
            tab.customView = TextView(requireContext()).apply {
                text = idMusicType[position]
                setPadding(padding, 0, padding, 0)
            }
        }.attach()
        // The mediator stays attached but the tab strip is hidden.
        binding.ts.visibility = View.GONE

        val idMyAll = arrayListOf(MusicFragment().apply {
            id = "242243"
            defaultId = "242435"
        })
        mAdapter.setNewList(idMyAll)

        // Both composables read mutable states, so this content recomposes whenever the bus
        // observer or the dialog changes them.
        binding.cvDf.setContent {
            showRingtoneView()
            showDeleteDialog()
        }
        LiveEventBus.get("SHOW_MORE_SETTING_MUSIC", Pair::class.java)
            .observe(this) {
                @Suppress("UNCHECKED_CAST")
                fileState.value = it as Pair<File, MediaItemInfo>?
            }
    }

    @Composable
    private fun showRingtoneView() {
        val pair = fileState.value
        if (pair != null) {
            ringtoneView(pair, fileState, {
                selectedItem.value = it
            }) {
                LiveEventBus.get("START_DOWNLOAD_MUSIC", Any::class.java).post(it)
            }
        }
    }


    @Composable
    private fun showDeleteDialog() {
        // Renders nothing when no item is selected.
        val value = selectedItem.value ?: return
        DialogPPTip(getString(R.string.confirm_delete),
            getString(R.string.confirm_delete_music, selectedItem.value?.title), isCancelable = true, onDismissRequest = {
                selectedItem.value = null
            }, onConfirm = {
                val entity = MusicPlayerManager.musicDao.find("id", value.id ?: "")
                val index = MusicPlayerManager.indexOfMediaItem(value.id)
                if (index != -1) {
                    // Runs only when the item is in the player queue; -1 means it was not found.
                    MusicPlayerManager.singlePlayer.removeMediaItem(index)
                }
                if (entity != null) {
                    // The row is deleted only if find located it, which searches by an empty id
                    // when the item has none; the success toast shows either way.
                    MusicPlayerManager.musicDao.delete(entity)
                }
                ToastUtils.showShort(R.string.delete_success)
                selectedItem.value = null
            })
    }
}
