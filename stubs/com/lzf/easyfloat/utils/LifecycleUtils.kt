// Stand-in for EasyFloat (not served): the activity on top, as tracked by utilcode's ActivityUtils.
package com.lzf.easyfloat.utils

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

object LifecycleUtils {
    @JvmStatic
    fun getTopActivity(): Activity? = ActivityUtils.getTopActivity()
}
