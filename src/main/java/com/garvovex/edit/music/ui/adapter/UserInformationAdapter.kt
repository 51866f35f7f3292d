/*
 * Binds expandable UserInformationInfo rows. The title always shows, while the details text is
 * visible only when expand is true. The details text has two lines, built from the localized
 * create_result_1 and create_result_2 labels joined with objective and scene.
 */
package com.garvovex.edit.music.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.UserInformationInfo

class UserInformationAdapter : BaseQuickAdapter<UserInformationInfo, QuickViewHolder>() {

    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: UserInformationInfo?) {

        helper.apply {

            val text = context.getString(R.string.create_result_1) + "："+item?.item?.objective + "\n" +context.getString(R.string.create_result_2) + "："+item?.item?.scene

            setText(R.id.tv_info, text)
            setText(R.id.tvBottom, item?.title)


            // A null item or a null expand counts as collapsed.
            val expand = item?.expand ?: false


            setGone(R.id.tv_info, !expand)


            val ivArrow = getView<ImageView>(R.id.ivArrow)

            // Expanded rows turn the arrow to 270 degrees and hide tvMore; collapsed rows use 90
            // degrees and show it, so the two states mirror each other.
            if (expand) {
                ivArrow.rotation = 270F
                setGone(R.id.tvMore, true)

            } else {
                ivArrow.rotation = 90F
                setGone(R.id.tvMore, false)
            }

        }
    }


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_user_information, parent)
    }
}
