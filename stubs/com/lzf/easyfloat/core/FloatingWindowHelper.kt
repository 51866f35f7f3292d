// Stand-in for EasyFloat (not served): one floating view added through WindowManager, draggable.
package com.lzf.easyfloat.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.enums.ShowPattern

class FloatingWindowHelper(private val context: Context, val config: FloatConfig) {
    private lateinit var windowManager: WindowManager
    private lateinit var params: WindowManager.LayoutParams
    private var frameLayout: FrameLayout? = null

    @SuppressLint("ClickableViewAccessibility")
    fun createWindow(): Boolean {
        val inApp = config.showPattern == ShowPattern.CURRENT_ACTIVITY
        // A system window needs the overlay permission; an in-app one needs an activity.
        if (!inApp && !Settings.canDrawOverlays(context)) {
            // Without the overlay permission this stub only reports failure, while EasyFloat first
            // asks the user for the permission before showing a system window.
            config.callbacks?.createdResult(false, "No permission for system floating windows", null)
            config.floatCallbacks?.createdResult?.invoke(false, "No permission for system floating windows", null)
            return false
        }
        if (inApp && context !is Activity) {
            config.callbacks?.createdResult(false, "An in-app floating window needs an activity", null)
            config.floatCallbacks?.createdResult?.invoke(false, "An in-app floating window needs an activity", null)
            return false
        }
        val host = if (inApp) context else context.applicationContext
        windowManager = host.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        params = WindowManager.LayoutParams().apply {
            type = if (inApp) WindowManager.LayoutParams.TYPE_APPLICATION
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
            if (inApp) token = (context as Activity).window.decorView.windowToken
            format = PixelFormat.RGBA_8888
            gravity = config.gravity
            flags = if (config.hasEditText) WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            else WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            x = config.locationPair.first
            y = config.locationPair.second
        }
        val root = FrameLayout(host)
        root.tag = config.floatTag
        val layoutId = config.layoutId
        val view = if (layoutId != null) LayoutInflater.from(host).inflate(layoutId, root, true) else root
        config.layoutView = view
        if (config.dragEnable) root.setOnTouchListener(DragListener())
        root.addOnLayoutChangeListener { v, l, t, r, b, ol, ot, or, ob ->
            // Keeps the side named by layoutChangedGravity in place when the content changes size.
            if (or == ol || (r - l == or - ol && b - t == ob - ot)) return@addOnLayoutChangeListener
            val g = config.layoutChangedGravity
            val dw = (r - l) - (or - ol)
            val dh = (b - t) - (ob - ot)
            when (g and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.CENTER_HORIZONTAL -> params.x -= dw / 2
                Gravity.RIGHT -> params.x -= dw
            }
            when (g and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.CENTER_VERTICAL -> params.y -= dh / 2
                Gravity.BOTTOM -> params.y -= dh
            }
            windowManager.updateViewLayout(v, params)
        }
        windowManager.addView(root, params)
        frameLayout = root
        config.isShow = true
        config.callbacks?.createdResult(true, null, root)
        config.floatCallbacks?.createdResult?.invoke(true, null, root)
        config.callbacks?.show()
        return true
    }

    fun remove() {
        // The view is removed at once and no exit animation runs, unlike EasyFloat, which plays
        // the exit animation before removing a window unless the dismiss is forced.
        frameLayout?.let { windowManager.removeView(it) }
        frameLayout = null
        config.isShow = false
        config.callbacks?.dismiss()
    }

    /** Moves the window with the finger. */
    private inner class DragListener : View.OnTouchListener {
        private var lastX = 0f
        private var lastY = 0f
        private var dragging = false

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            config.callbacks?.touchEvent(v, event)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX
                    lastY = event.rawY
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - lastX
                    val dy = event.rawY - lastY
                    if (!dragging) config.callbacks?.dragStart(v, event)
                    dragging = true
                    params.x += dx.toInt()
                    params.y += dy.toInt()
                    lastX = event.rawX
                    lastY = event.rawY
                    windowManager.updateViewLayout(v, params)
                    config.locationPair = Pair(params.x, params.y)
                    config.callbacks?.drag(v, event)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) config.callbacks?.dragEnd(v)
            }
            return dragging
        }
    }
}
