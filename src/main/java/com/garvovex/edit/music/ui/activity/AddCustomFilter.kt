/*
 * Adds the trimmed text from the custom filter input to the front of filterData and clears the
 * input, unless it is blank or that exact name is already present, which shows a short toast.
 */
package com.garvovex.edit.music.ui.activity

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MusicFilterInfo

internal class AddCustomFilter(
    private val activity: FileCovertActivity,
) : () -> Unit {
    override fun invoke() {
        val name = activity.customFilterInput.value.trim()
        if (name.isNotEmpty()) {
            // Matching is exact and case-sensitive, so "MP3" is accepted even when "mp3" exists.
            val exists = activity.filterData.any { it.name == name }
            if (!exists) {
                activity.filterData.add(0, MusicFilterInfo(name))
                activity.customFilterInput.value = ""
            } else {
                ToastUtils.showShort(StringUtils.getString(R.string.edit_core_name_exists))
            }
        }
    }
}
