/*
 * Shows a full-width bottom dialog, 40% of the screen height, whose Compose content is a paged
 * music list read from the local database DAO. The Pager's remote mediator never fetches anything,
 * so the rows come only from the DAO's paging source. A row click hands the item to
 * MusicPlayerManager for list playback. The row's other action posts a file-and-item pair on the
 * "SHOW_MORE_SETTING_MUSIC" event bus channel. onInitFastData installs the composable, so the list
 * is built only after the dialog's binding exists.
 */
package com.garvovex.edit.music.ui.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.compose.collectAsLazyPagingItems
import com.blankj.utilcode.util.ScreenUtils
import com.easy.exoplayer.base.BaseDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.edit.music.base.AppDataBase
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.databinding.DialogMusicPlayListBinding
import com.garvovex.edit.music.manager.MusicPlayerManager
import com.garvovex.edit.music.model.MainViewModel
import com.garvovex.edit.music.ui.theme.c_343434
import com.garvovex.edit.music.ui.theme.dp_16
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.widget.MusicListView
import java.io.File

class MusicPlayListDialog : BaseDialog<DialogMusicPlayListBinding>() {

    /**
     * Passed unchanged to MusicListView as screenOrientation whenever the list composes, so set it
     * before the dialog is shown.
     */
    var from: Int = 0

    /**
     * Scoped to the host activity, so this dialog shares the activity's MainViewModel instance;
     * first access must happen while attached, or requireActivity throws.
     */
    val viewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    @OptIn(ExperimentalPagingApi::class)
    @Composable
    fun getMusicList() {

        val ljMusicDao = AppDataBase.getInstance().getLJMusicDao()
        // Keyed on the DAO so recompositions reuse the same Pager; a new one is built only if
        // getLJMusicDao returns a different instance.
        val pager = remember(ljMusicDao) { Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = object : RemoteMediator<Int, MediaItemInfo>() {
                override suspend fun load(
                    loadType: LoadType,
                    state: PagingState<Int, MediaItemInfo>
                ): MediatorResult {
                    // Reports success with the end reached on every load type, so paging never
                    // waits on remote data.
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
            },
            pagingSourceFactory = {
                ljMusicDao.findList()
            }
        ) }
        // Remembering the flow keeps collectAsLazyPagingItems on one stream across recompositions.
        val musicList = remember(pager) { pager.flow }.collectAsLazyPagingItems()

        MusicListView(
            screenOrientation = from,
            data = musicList,
            backgroundColor = c_343434,
            viewModel = viewModel,
            shape = RoundedCornerShape(topStart = dp_16, topEnd = dp_16),
            onContent = {
                if (it == null) {
                    return@MusicListView
                }
                if (it.localFile == true) {
                    LiveEventBus.get("SHOW_MORE_SETTING_MUSIC", Any::class.java)
                        .post(File(it.url ?: "") to it)
                } else {
                    // Non-local items map to the music directory plus the title with ".aac", e.g.
                    // title "Song" gives "<musicDir>/Song.aac".
                    LiveEventBus.get("SHOW_MORE_SETTING_MUSIC", Any::class.java)
                        .post(File(PathConfig.INSTANCE.getMusicDirPath(), "${it.title}.aac") to it)
                }
            },
        ) {
            if (it == null) {
                return@MusicListView
            }
            MusicPlayerManager.setListPlay(it)
        }
    }


    override fun getDialogHeight(): Int {
        // Example: a 2000 px screen height gives 800 px.
        return (ScreenUtils.getScreenHeight() * 0.4f).toInt()
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onInitFastData() {
        binding.c.setContent {
            getMusicList()
        }
    }
}
