/*
 * Builds the countdown window's content when the float window reports that it is shown. It gives
 * the window's root view lifecycle, saved-state and ViewModel owners. Then, if the root is a
 * ViewGroup, it adds a centred ComposeView that renders WhineLambdas.lambda5. The owners must be
 * set on the root before the ComposeView is attached, because Compose looks them up through the
 * view tree when it attaches.
 */
package com.garvovex.edit.music.manager

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.savedstate.ViewTreeSavedStateRegistryOwner
import com.garvovex.edit.music.widget.EasyLifecycleOwner

object DelayFloatView : Function3<Boolean, String?, View?, Unit> {
    override fun invoke(p1: Boolean, p2: String?, p3: View?) {
        // Does nothing unless the first argument is true and a view is supplied.
        if (p1) {
            p3?.run {
                val lifecycleOwner = EasyLifecycleOwner()
                lifecycleOwner.onCreate(null)
                lifecycleOwner.onResume(Lifecycle.Event.ON_RESUME)
                ViewTreeLifecycleOwner.set(this, lifecycleOwner)
                ViewTreeSavedStateRegistryOwner.set(this, lifecycleOwner)
                ViewTreeViewModelStoreOwner.set(this, object : ViewModelStoreOwner {
                    // The getter builds a new, empty ViewModelStore on each read instead of
                    // keeping one.
                    override val viewModelStore: ViewModelStore
                        get() = ViewModelStore()
                })
                if (this is ViewGroup) {
                    val context = context
                    val composeView = ComposeView(context)
                    // Uses wrap-content in both directions with Gravity.CENTER, so the content
                    // sits in the middle of a FrameLayout parent.
                    val layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
                    composeView.setContent(
                        content = WhineLambdas.lambda5
                    )
                    addView(composeView, layoutParams)
                }
            }
        }
    }
}
