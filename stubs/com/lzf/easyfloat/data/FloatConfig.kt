// Stand-in for EasyFloat (not served): the settings and state of one floating window.
package com.lzf.easyfloat.data

import android.animation.Animator
import android.view.Gravity
import android.view.View
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnFloatCallbacks

class FloatConfig(
    var layoutId: Int? = null,
    var floatTag: String? = null,
    var locationPair: Pair<Int, Int> = Pair(0, 0),
    var showPattern: ShowPattern = ShowPattern.CURRENT_ACTIVITY,
    var floatAnimator: Animator? = null,
    var callbacks: OnFloatCallbacks? = null,
    var floatCallbacks: FloatCallbacks.Builder? = null,
    var isShow: Boolean = false,
    var layoutView: View? = null,
    var dragEnable: Boolean = true,
    // The side of the window that stays put when its content changes size.
    var layoutChangedGravity: Int = Gravity.START or Gravity.TOP,
    // Where the window is placed; its location is the offset from there.
    var gravity: Int = Gravity.START or Gravity.TOP,
    // A window that holds a text field takes focus, so the keyboard can type into it.
    var hasEditText: Boolean = false,
)
