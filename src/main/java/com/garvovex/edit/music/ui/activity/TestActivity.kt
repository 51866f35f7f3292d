/*
 * Shows a Compose view as its own small window, added directly through WindowManager at the
 * top-left with 0.8 alpha, for as long as this activity lives. The view is not in the activity's
 * hierarchy, so a hand-built lifecycle owner supplies the owners Compose needs. onDestroy removes
 * it again.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.garvovex.edit.music.R
import com.garvovex.edit.music.manager.WhineManager
import com.garvovex.edit.music.widget.EasyLifecycleOwner

class TestActivity : AppCompatActivity() {
    private var overlayView: ComposeView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_test)
        val composeView = ComposeView(this)
        composeView.setContent {
            TestActivityLambda1()
        }


        // The first entry of WhineManager.tools is selected before the window appears, and this
        // throws if tools is empty.
        WhineManager.selectWhine.value = WhineManager.tools[0]

        // The owner is restored with no saved state and moved to CREATED, then set as the view's
        // lifecycle and saved-state owner.
        val easyLifecycleOwner = EasyLifecycleOwner().apply {
            restoreState(null)
            dispatchLifecycleEvent(Lifecycle.Event.ON_CREATE)
        }
        composeView.setViewTreeLifecycleOwner(easyLifecycleOwner)
        composeView.setViewTreeSavedStateRegistryOwner(easyLifecycleOwner)
        composeView.setViewTreeViewModelStoreOwner(object : ViewModelStoreOwner {
            override val viewModelStore: ViewModelStore
                get() = ViewModelStore()
        })

        //创建
        WindowManager.LayoutParams().also {
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The window type value is chosen by API level, with O and above using the first.
            it.type = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                2038
            }
            else 2002
            // The window never takes focus, and touches outside its bounds pass to the windows
            // behind.
            it.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            it.gravity = Gravity.START or Gravity.TOP
            it.alpha = 0.8f
            (getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(composeView, it)
            overlayView = composeView
        }
    }

    override fun onDestroy() {
        // The view is removed before super.onDestroy so the window does not outlive the activity,
        // and the null check covers an add that never happened.
        overlayView?.let { (getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeViewImmediate(it) }
        overlayView = null
        super.onDestroy()
    }
}
