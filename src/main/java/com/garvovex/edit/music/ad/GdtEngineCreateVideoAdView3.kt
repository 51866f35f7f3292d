package com.garvovex.edit.music.ad

import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R

class GdtEngineCreateVideoAdView3(private val callback: AdCallback) : () -> Unit {
    /**
     * Failure path: reports false to close, if close is set, and shows the load_video_failed toast.
     */
    override fun invoke() {
        callback.builder.close?.invoke(false)
        ToastUtils.showShort(R.string.load_video_failed)
    }

}
