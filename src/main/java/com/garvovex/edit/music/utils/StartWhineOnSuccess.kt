package com.garvovex.edit.music.utils

import android.text.TextUtils

import android.widget.Toast
import toast.ToastUtils

import java.io.File

/**
 * description ： 变声成功回调
 */
class StartWhineOnSuccess(
    private val result: (Boolean) -> Unit,
) : (Boolean, File) -> Unit {
    override fun invoke(success: Boolean, file: File) {
        // A false result is passed on to result as well.
        if (success) {
            // An empty save path shows no toast.
            PathConfig.SAVE_PATH.let { path ->
                if (!TextUtils.isEmpty(path)) {
                    ToastUtils.show(path, Toast.LENGTH_SHORT)
                }
            }
            result(true)
        } else {
            result(false)
        }
    }

}
