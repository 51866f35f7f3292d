/*
 * Lists the selectable quality tracks in a RecyclerView. setNewData replaces the whole list of
 * ExoDashInfo entries and redraws every row. Each bound row shows either the localized auto label
 * or a name from trackNameProvider, and its selected state comes from the entry's select flag.
 * Tapping the row's text passes the entry to listener. height must be set before rows are bound,
 * because each row takes that fixed height; with the default 0, rows have no height.
 */
package com.easy.exoplayer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.util.UnstableApi
import com.garvovex.edit.music.R
import androidx.media3.ui.TrackNameProvider
import androidx.recyclerview.widget.RecyclerView
import com.easy.exoplayer.info.ExoDashInfo

/**
 * <pre>
 *     @desc  :清晰度适配器
 * </pre>
 */
@UnstableApi
class DashAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val data: MutableList<ExoDashInfo> = ArrayList()
    var height = 0
    var listener: ((ExoDashInfo) -> Unit)? = null
    var trackNameProvider: TrackNameProvider? = null
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderSpeed = holder as DashViewHolder
        val itemView=holderSpeed.itemView
        val context = itemView.context
        // New params are applied on every bind, so a later change to height reaches recycled rows
        // too.
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        val exoDashInfo = data[position]
        holderSpeed.getMTVSpeed().also {
            if (exoDashInfo.isAuto) {
                it.text = context.getString(R.string.exo_track_selection_auto)
            } else {
                // A non-auto entry must carry a format, or the !! throws. With no
                // trackNameProvider set, the text becomes null and the row shows nothing.
                it.text = trackNameProvider?.getTrackName(exoDashInfo.format!!)
            }
            it.typeface = ResourcesCompat.getFont(context, R.font.roboto_medium_numbers)
        }
        itemView.isSelected=exoDashInfo.select
        // The click is bound to the text view rather than the row. The listener is replaced on
        // each bind, so a recycled row reports its current entry.
        holderSpeed.getMTVSpeed().setOnClickListener {
            listener?.invoke(exoDashInfo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return parent.context.let {
            LayoutInflater.from(it).inflate(R.layout.item_exo_dash,parent,false)
        }.let { DashViewHolder(it) }
    }

    /**
     * 设置新数据
     */
    fun setNewData(data: List<ExoDashInfo>) {
        this.data.let {
            it.clear()
            it.addAll(data)
            notifyDataSetChanged()
        }
    }

    class DashViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The lookup runs once per holder and is then cached, so rebinding does not search the
         * view tree again.
         */
        private val mtvSpeedLazy=lazy {
            itemView.findViewById<TextView>(R.id.mtv_speed)
        }

        fun getMTVSpeed():TextView{
            return mtvSpeedLazy.value!!
        }

    }
}
