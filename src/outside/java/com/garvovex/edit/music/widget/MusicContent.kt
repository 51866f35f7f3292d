/*
 * Holds every argument of a Music call and repeats that call when invoked, so a single object can
 * be passed on as composable content and called again on recomposition.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.model.MainViewModel

/**
 * 重组时重新调用 Music
 */
class MusicContent(
    private val from:Int,
    private val item: MediaItemInfo?,
    private val viewModel: MainViewModel,
    private val isSingle:Boolean,
    private val background: Long,
    private val downloadFileInvoke: (MediaItemInfo?) -> Unit,
    private val playInvoke: (MediaItemInfo?) -> Unit,
    private val longInvoke: (MediaItemInfo?) -> Unit) {
    /**
     * This can only be called from a composable context, and it passes the stored values to Music
     * unchanged and in declaration order.
     */
    @Composable
    operator fun invoke() {
        Music(from,item,viewModel,isSingle,background,downloadFileInvoke , playInvoke, longInvoke )
    }

}
