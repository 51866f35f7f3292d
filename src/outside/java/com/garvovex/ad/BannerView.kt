package com.garvovex.ad

import android.widget.FrameLayout

class BannerView protected constructor() : FrameLayout(null)
{
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
