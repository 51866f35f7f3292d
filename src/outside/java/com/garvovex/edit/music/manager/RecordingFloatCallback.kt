/*
 * When the float window's view is shown, prepares it for Compose and fills it with the recording
 * manager's float content.
 */
package com.garvovex.edit.music.manager

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.garvovex.edit.music.widget.EasyLifecycleOwner

    class RecordingFloatCallback(private val isShow: (Boolean) -> Unit) : (Boolean, String?, View?) -> Unit {
        override fun invoke(isShow: Boolean, str: String?, view: View?) {
            // Hiding, or receiving a null view, does nothing, and isShow is never called with
            // false here.
            if (isShow) {
                view ?: return
                this.isShow(true)
                val lifecycleOwner = EasyLifecycleOwner()
                // A ComposeView needs a lifecycle owner and a saved-state registry owner on its
                // view tree in order to compose. So a fresh owner is restored with no saved state,
                // resumed, and attached before the view is added.
                lifecycleOwner.restoreState(null as Bundle?)
                lifecycleOwner.dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME)
                view.setViewTreeLifecycleOwner(lifecycleOwner)
                view.setViewTreeSavedStateRegistryOwner(lifecycleOwner)
                view.setViewTreeViewModelStoreOwner(RecordingViewModelStoreOwner())
                // Only a ViewGroup can host the ComposeView. For any other view the owners are set
                // but nothing is drawn.
                if (view is ViewGroup) {
                    val composeView = ComposeView(view.context)
                    val layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    composeView.setContent { RecordingManager.FloatContent() }
                    view.addView(composeView, layoutParams)
                }
            }
        }
    }
