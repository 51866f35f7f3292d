/*
 * Handles the float window's creation result: when it reports open with a view, it calls isShow
 * with true and attaches a resumed lifecycle owner, a saved-state owner and a view model store
 * owner to that view. For a ViewGroup it then adds a wrap-content ComposeView that renders
 * RecordingManagerLambda1. The path argument is never read.
 */
package com.garvovex.edit.music.manager

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.garvovex.edit.music.widget.EasyLifecycleOwner

/**
 * Created-result handler of RecordingManager.showFloat: fills the float with its content.
 */
class RecordingManagerShowFloatCallback(
    private val isShow: (Boolean) -> Unit,
) : (Boolean, String?, View?) -> Unit {
    override fun invoke(
        isOpen: Boolean,
        path: String?,
        view: View?,
    ) {
        if (isOpen) {
            // A closed result or a missing view does nothing, and isShow is not called in either
            // case.
            if (view == null) {
                return
            }
            isShow.invoke(true)
            // ComposeView needs lifecycle, saved state and view model owners on its view tree
            val lifecycleOwner = EasyLifecycleOwner()
            // Restoration runs before the resume event, with no saved bundle passed in.
            lifecycleOwner.restoreState(null)
            lifecycleOwner.dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME)
            view.setViewTreeLifecycleOwner(lifecycleOwner)
            view.setViewTreeSavedStateRegistryOwner(lifecycleOwner)
            view.setViewTreeViewModelStoreOwner(RecordingViewModelStoreOwner())
            // Only a ViewGroup can host the ComposeView; any other view gets the owners but no
            // content.
            if (view is ViewGroup) {
                val context = view.context
                val composeView = ComposeView(context)
                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                composeView.setContent { RecordingManagerLambda1() }
                view.addView(composeView, layoutParams)
            }
        }
    }
}
