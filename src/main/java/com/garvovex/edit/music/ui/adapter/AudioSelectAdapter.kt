/*
 * Binds each MusicInfo row of the selection list. A row whose fileType is exactly "video" shows a
 * rounded Glide thumbnail of its path in iv. Any other row, including a null item, hides iv and
 * shows the v icon instead. Every row gets its filename as title, and all rows share the
 * item_audio_select layout. The corner radius is 4dp converted to pixels and rounded to the
 * nearest: at density 2.625, 10.5 + 0.5 truncates to 11px.
 */
package com.garvovex.edit.music.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MusicInfo
import drag.DraggableAdapter

class AudioSelectAdapter: BaseQuickAdapter<MusicInfo, QuickViewHolder>(), DraggableAdapter {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MusicInfo?) {

        holder.apply {
            val iv = getView<ImageView>(R.id.iv)
            val v = getView<ImageView>(R.id.v)

            // Both branches set both visibilities because recycled holders keep the state of their
            // previous row.
            if (item?.fileType == "video") {
                iv.visibility = View.VISIBLE
                v.visibility = View.GONE

                // 4dp rounded corners
                Glide.with(context).load(item?.path)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(), RoundedCorners(
                                (Utils.getApp().resources.displayMetrics.density * 4F + 0.5F).toInt()
                            )
                        )
                    )
                    .into(
                        iv
                    )
            } else {
                iv.visibility = View.GONE
                v.visibility = View.VISIBLE
            }

            setText(R.id.tvTitle, item?.filename)


        }
    }


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_audio_select, parent)
    }
}
