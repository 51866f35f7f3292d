/*
 * Reports failure: result receives false first, then the please_select_audio_file text is shown as
 * a short toast, which is skipped when the string is empty.
 */
package com.garvovex.edit.music.utils

import android.text.TextUtils

import android.widget.Toast
import toast.ToastUtils

import com.blankj.utilcode.util.Utils

import com.garvovex.edit.music.R

fun startWhineOnFail(result: (Boolean) -> Unit) {
    result(false)
    Utils.getApp().getString(R.string.please_select_audio_file).run {
        if (!TextUtils.isEmpty(this)) {
            ToastUtils.show(this, Toast.LENGTH_SHORT)
        }
    }
}
