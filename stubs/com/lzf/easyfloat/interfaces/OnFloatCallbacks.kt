// Stand-in for EasyFloat (not served): what a floating window reports to the app.
package com.lzf.easyfloat.interfaces

import android.view.MotionEvent
import android.view.View

interface OnFloatCallbacks {
    fun createdResult(isCreated: Boolean, msg: String?, view: View?)
    fun show()
    fun hide()
    fun dismiss()
    fun touchEvent(view: View?, event: MotionEvent?)
    fun drag(view: View?, event: MotionEvent?)
    fun dragStart(view: View?, event: MotionEvent?)
    fun dragEnd(view: View?)
    fun onFlingOut()
}
