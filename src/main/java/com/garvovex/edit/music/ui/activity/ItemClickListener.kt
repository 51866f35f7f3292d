/*
 * Handles item-child clicks in a BaseQuickAdapter. Kind 0 plays the clicked row's note. Any other
 * kind toggles the clicked row's expand flag and collapses every other row.
 */
package com.garvovex.edit.music.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvovex.edit.music.bean.ComposeMusicInfo
import com.garvovex.edit.music.bean.UserInformationInfo
import com.garvovex.edit.music.utils.SoundEffectPlayer

class ItemClickListener<T>(
    private val kind: Int
) : BaseQuickAdapter.OnItemChildClickListener<T> {
    override fun onItemClick(
        adapter: BaseQuickAdapter<T, *>,
        view: View,
        i: Int
    ) {
        when (kind) {
            0 -> {
        // A null item plays nothing.
        (adapter.getItem(i) as ComposeMusicInfo?)?.note?.let { SoundEffectPlayer.playSound(it) }
            }
            else -> {
        val mutableInfoList: List<*> = adapter.items
        // Every other row gets expand set to false; every item must be a UserInformationInfo or the
        // cast throws.
        for ((i2, any) in mutableInfoList.withIndex()) {
            val info = any as UserInformationInfo
            if (i2 != i) {
                info.expand = false
            }
        }
        val infoClicked = adapter.getItem(i) as UserInformationInfo
        // With A expanded and B collapsed, tapping B collapses A and expands B. Tapping B again
        // collapses it, so at most one row stays open.
        infoClicked.expand = !infoClicked.expand
        adapter.notifyDataSetChanged()
            }
        }
    }
}
