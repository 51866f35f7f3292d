package com.garvovex.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

// The banner container; the loaders add the network's banner view into it
class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
{
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
