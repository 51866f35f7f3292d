/*
 * Reacts to a child-view click in a BaseQuickAdapter list according to type: 0 plays the note of
 * the clicked ComposeMusicInfo, any other value treats every item as UserInformationInfo with an
 * expand flag.
 */
package com.garvovex.edit.music.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvovex.edit.music.bean.ComposeMusicInfo
import com.garvovex.edit.music.bean.UserInformationInfo
import com.garvovex.edit.music.utils.SoundEffectPlayer
import app.adapter.listener.ChildClickListener

class ItemClickHandler(private val type:Int) : ChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when(type){
            0 -> {
                val composeMusicInfo = adapter.getItem(position) as ComposeMusicInfo?
                SoundEffectPlayer.play(composeMusicInfo?.note)
            }
            else -> {
                // Every other item is set to expand = true and the clicked one flips, so with
                // three items and item 1 false, all three end up true; the whole list is then
                // redrawn.
                for ((i,item) in adapter.items.withIndex()) {
                    val info = item as UserInformationInfo
                    if (i != position) {
                        info.expand = true
                    }
                }
                val expand = adapter.getItem(position) as UserInformationInfo
                expand.expand = !expand.expand
                adapter.notifyDataSetChanged()
            }
        }

    }

}
