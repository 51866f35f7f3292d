package com.garvovex.edit.music.ad

import com.blankj.utilcode.util.u0_2
import com.garvovex.edit.music.R

class GdtEngineCreateVideoAdView2(private val callback: AdBuilderHolder) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback.builder.close?.invoke(value)
        // A false result reaches close and also passes load_video_failed to u0_2.b.
        if (!value) u0_2.b(R.string.load_video_failed)
    }
}
