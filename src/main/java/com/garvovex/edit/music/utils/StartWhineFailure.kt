/*
 * Failure path for the whine task: reports false to result first, then shows a short toast of a
 * string resource if that string is non-empty.
 */
package com.garvovex.edit.music.utils

import android.text.TextUtils

import android.widget.Toast
import com.blankj.utilcode.util.Utils

import toast.ToastUtils

internal class StartWhineFailure(
    private val result: (Boolean) -> Unit,
) {
    suspend fun execute() {
        result(false)
        val s =
            Utils.getApp().getString(2132084143)
        if (!TextUtils.isEmpty(s)) {
            ToastUtils.show(s, Toast.LENGTH_SHORT)
        }
    }
}
