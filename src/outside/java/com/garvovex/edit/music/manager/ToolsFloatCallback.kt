/*
 * Configures the tools float window by assigning the builder's displayCallback directly instead of
 * calling addCallback. When the window reports that it is showing, the callback first reports true
 * through the isShow function given to the constructor. It then gives the view lifecycle,
 * saved-state and ViewModel owners and adds a ComposeView 45dp wide that renders
 * WhineLambdas.lambda1. isShow is only ever called with true here.
 */
package com.garvovex.edit.music.manager

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.savedstate.ViewTreeSavedStateRegistryOwner
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.widget.EasyLifecycleOwner
import floatcallback.CallbackBuilder

class ToolsFloatCallback(private val isShow: (Boolean) -> Unit) :
    Function1<CallbackBuilder, Unit> {
    override fun invoke(p1: CallbackBuilder) {
        p1.displayCallback = { isShowing, _, viewGroup ->
            if (isShowing) {
                isShow(true)
                viewGroup?.run {
                    val lifecycleOwner = EasyLifecycleOwner()
                    lifecycleOwner.onCreate(null)
                    lifecycleOwner.onResume(Lifecycle.Event.ON_RESUME)
                    ViewTreeLifecycleOwner.set(this, lifecycleOwner)
                    ViewTreeSavedStateRegistryOwner.set(this, lifecycleOwner)
                    ViewTreeViewModelStoreOwner.set(this, object : ViewModelStoreOwner {
                        override val viewModelStore: ViewModelStore
                            get() = ViewModelStore()
                    })
                    // The Compose content is added only when the view is a ViewGroup; isShow(true)
                    // and the owners are applied either way.
                    if (this is ViewGroup) {
                        val context = context
                        val composeView = ComposeView(context)
                        val app: Context = Utils.getApp()
                        // Converts 45dp to pixels, rounded to nearest: at density 2, 45 × 2 = 90,
                        // plus 0.5 gives 90.5, which truncates to 90 px.
                        val w = (45f * app.resources.displayMetrics.density + 0.5f).toInt()
                        val layoutParams = FrameLayout.LayoutParams(
                            w,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                        composeView.setContent(
                            content = WhineLambdas.lambda1
                        )
                        addView(composeView, layoutParams)
                    }
                }
            }
        }
    }
}
