/*
 * Binds VideoInfo rows of a video picker. Each row shows the duration and the file's modification
 * time on top, the name below, an action label chosen by fromType, and a rounded Glide thumbnail
 * of the file at path. A Glide listener sets the thumbnail view's padding for each outcome: a
 * failed load insets the black rounded error shape by 4dp, and a successful one clears the inset.
 * Both callbacks return false, so Glide still places the drawable into the view itself.
 */
package com.garvovex.edit.music.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.setPadding
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.VideoInfo
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.io.File

class SelectVideoAdapter : BaseQuickAdapter<VideoInfo, QuickViewHolder>() {


    /** Selects the action label: 1 shows R.string.use_this, anything else R.string.ai_mode */
    var fromType = 0

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VideoInfo?) {

        holder.apply {

            // Duration and time are separated by three spaces. The time is formatted as
            // year/month/day followed by an AM/PM marker and a 12-hour clock, and Locale.CHINA
            // decides the marker text. A null path becomes an empty File, whose lastModified is 0.
            setText(
                R.id.tvTop,
                "${item?.duration}   ${TimeUtils.millis2String(File(item?.path ?: "").lastModified(), SimpleDateFormat("yyyy/MM/dd a h:mm", Locale.CHINA))}"
            )

            // A null name shows as an empty string rather than the text null.
            setText(R.id.tvBottom, "${item?.name ?: ""}")

            setText(R.id.tvUseAi, if (fromType == 1) context.getString(R.string.use_this) else context.getString(R.string.ai_mode))


            // 4dp rounded corners
            Glide.with(context)
                .load(item?.path)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(), RoundedCorners(
                            (Utils.getApp().resources.displayMetrics.density * 4F + 0.5F).toInt()
                        )
                    ).error(R.drawable.shape_solid_black_r4)
                        .placeholder(R.drawable.shape_solid_black_r4)
                )
                .listener(object : RequestListener<Drawable?> {
                    // Pads the view by 4dp on all sides, so the error shape is drawn inset within
                    // it.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        getView<View>(R.id.iv)
                            .setPadding(
                                SizeUtils.dp2px(
                                    4f
                                )
                            )
                        return false
                    }

                    // Clearing the padding matters because holders are recycled: a row that once
                    // failed would otherwise keep its inset for a later, successful image.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        //正常加载背景需要恢复padding
                        getView<View>(R.id.iv).setPadding(0, 0, 0, 0)
                        return false
                    }
                })
                .into(getView<ImageView>(R.id.iv))
        }
    }


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_video_select, parent)
    }
}
