/*
 * Fills the recording float window when it reports that it is shown. The root view gets lifecycle,
 * saved-state and ViewModel owners. If the root is a ViewGroup, a ComposeView rendering
 * WhineLambdas.lambda3 is added with wrap-content width and a fixed height of 36dp.
 * RecordingViewCallback hands this object to the float builder.
 */
package com.garvovex.edit.music.manager

import android.content.Context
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
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.widget.EasyLifecycleOwner

object RecordingView : Function3<Boolean, String?, View?, Unit> {
    override fun invoke(p1: Boolean, p2: String?, p3: View?) {
        // Does nothing unless the first argument is true and a view is supplied.
        if (p1) {
            p3?.run {
                val lifecycleOwner = EasyLifecycleOwner()
                lifecycleOwner.onCreate(null)
                lifecycleOwner.onResume(Lifecycle.Event.ON_RESUME)
                ViewTreeLifecycleOwner.set(this, lifecycleOwner)
                ViewTreeSavedStateRegistryOwner.set(this, lifecycleOwner)
                // One store is created per owner and returned on every read.
                ViewTreeViewModelStoreOwner.set(this, object : ViewModelStoreOwner {
                    override val viewModelStore: ViewModelStore = ViewModelStore()
                })
                if (this is ViewGroup) {
                    val context = context
                    val composeView = ComposeView(context)
                    val app: Context = Utils.getApp()
                    // Converts 36dp to pixels with rounding: at density 2.75, 36 × 2.75 = 99, plus
                    // 0.5 gives 99.5, which truncates to 99 px; at density 3 the result is 108 px.
                    val h = (36f * app.resources.displayMetrics.density + 0.5f).toInt()
                    val layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        h,
                    )
                    composeView.setContent(
                        content = WhineLambdas.lambda3
                    )
                    addView(composeView, layoutParams)
                }
            }
        }
    }
}
