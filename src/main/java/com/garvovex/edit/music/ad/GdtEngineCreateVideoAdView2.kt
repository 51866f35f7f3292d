package com.garvovex.edit.music.ad

import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R

class GdtEngineCreateVideoAdView2(private val callback: AdBuilderHolder) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback.builder.close?.invoke(value)
        // A false result reaches close and also shows the load_video_failed toast.
        if (!value) ToastUtils.showShort(R.string.load_video_failed)
    }
}
