/*
 * Error callback that ignores the error text it gets and shows a fixed string resource through
 * ToastUtils, skipping the toast when that string is empty.
 */
package com.garvovex.edit.music.ui.activity

import android.text.TextUtils
import kotlin.jvm.internal.Lambda
import util.ToastUtils

internal class StartAudioErrorCallback(private val activity: WhineActivity) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        val string = activity.getString(2132083554)
        if (!TextUtils.isEmpty(string)) {
            ToastUtils.show(string, 0)
        }
    }
}
