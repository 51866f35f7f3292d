/*
 * Lists playback speeds in a RecyclerView whose rows all take the height given at construction.
 * setNewData copies and replaces the list, then redraws. Each bound row shows the speed value
 * followed by a smaller suffix: the speed string for exactly 1f, and " x" otherwise. Its selected
 * state follows the entry's select flag, and tapping its text sends the entry to listener.
 */
package com.easy.exoplayer.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.garvovex.edit.music.R
import androidx.recyclerview.widget.RecyclerView
import com.easy.exoplayer.info.ExoSpeedInfo

/**
 * <pre>
 *     @desc  : 选择速度的适配器
 * </pre>
 */
 class SpeedAdapter(var height: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val speedData: MutableList<ExoSpeedInfo> = ArrayList()

    var listener: ((ExoSpeedInfo) -> Unit) ?= null

    override fun getItemCount(): Int {
        return speedData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderSpeed=holder as SpeedViewHolder
        val itemView=holderSpeed.itemView
        val context = itemView.context
        itemView.layoutParams=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        val exoSpeedInfo = speedData[position]
        // Float.toString gives, for example, "1.0" or "1.5". For both, the value takes three
        // characters before the suffix is appended.
        val stringBuilder = StringBuilder(exoSpeedInfo.speed.toString())
        // the span starts right after the speed value
        val speedLength = stringBuilder.length
        // This converts 10dp to pixels, rounded to the nearest value. At density 2.75 it gives
        // 27.5 + 0.5, which truncates to 28 px. AbsoluteSizeSpan reads the number as pixels.
        val size=(10.0f * context.resources.displayMetrics.density + 0.5f).toInt()
        // This is an exact float comparison, so only a speed stored as 1f gets the label. For
        // example, 1.0 becomes "1.0" plus the speed string, while 1.5 becomes "1.5 x".
        if (exoSpeedInfo.speed == 1f){
            stringBuilder.append(context.getString(R.string.speed))
            val span = SpannableString(stringBuilder)
            // The span runs from the end of the number to the end of the text, so only the suffix
            // is drawn at the smaller size. Exclusive bounds keep it from spreading to text
            // inserted at either edge.
            span.setSpan(AbsoluteSizeSpan(size),speedLength,stringBuilder.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holderSpeed.getMTVSpeed().text=span
        }else{
            stringBuilder.append(" x")
            val span = SpannableString(stringBuilder)
            span.setSpan(AbsoluteSizeSpan(size),speedLength,stringBuilder.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holderSpeed.getMTVSpeed().text=span
        }
        val font = ResourcesCompat.getFont(context, R.font.roboto_medium_numbers)
        holderSpeed.getMTVSpeed().typeface=font
        // Selection is drawn from the data on every bind. The adapter itself never changes select.
        itemView.isSelected= exoSpeedInfo.select
        holderSpeed.getMTVSpeed().setOnClickListener {
            listener?.invoke(exoSpeedInfo)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SpeedViewHolder( LayoutInflater.from(parent.context).inflate(R.layout.item_exo_speed,parent,false)  )
    }

    /**
     * 设置新数据
     */
    fun setNewData(newData: List<ExoSpeedInfo>) {
        // Copying first keeps the new contents intact even if newData is speedData itself, which
        // clear would otherwise empty before addAll.
        val items = newData.toList()
        this.speedData.clear()
        this.speedData.addAll(items)
        notifyDataSetChanged()
    }
    /**
     * As an inner class, each holder keeps a reference to this adapter. The text view lookup is
     * cached after the first bind.
     */
    inner class SpeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val mtvSpeedLazy=lazy { itemView.findViewById<TextView>(R.id.mtv_speed) }

        fun getMTVSpeed():TextView{
            return mtvSpeedLazy.value!!
        }

    }
}
