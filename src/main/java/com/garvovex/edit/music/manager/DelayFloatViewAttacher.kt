/*
 * When the floating view is reported as created, gives it view-tree lifecycle, saved-state and
 * view-model owners, then adds a centered, wrap-content ComposeView that shows
 * WhineManagerLambda5. The owners are set before addView because Compose looks them up through the
 * view tree when the ComposeView attaches. With isCreated false or a null view nothing happens,
 * and a view that is not a ViewGroup gets the owners but no content. The tag is ignored.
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
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.garvovex.edit.music.widget.EasyLifecycleOwner

object DelayFloatViewAttacher : Function3<Boolean, String?, View?, Unit> {
    override fun invoke(
        isCreated: Boolean,
        tag: String?,
        float: View?
    ) {
        if (isCreated) {
            float?.let { view ->
                val easyLifecycleOwner = EasyLifecycleOwner()
                easyLifecycleOwner.restoreState(null)
                // The owner is moved to resumed before the view tree uses it, so the lifecycle is
                // already active when Compose first observes it.
                easyLifecycleOwner.dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME)
                view.setViewTreeLifecycleOwner(easyLifecycleOwner)
                view.setViewTreeSavedStateRegistryOwner(easyLifecycleOwner)
                view.setViewTreeViewModelStoreOwner(object : ViewModelStoreOwner {
                    override val viewModelStore: ViewModelStore
                        get() = ViewModelStore()
                })
                (view as? ViewGroup)?.let { viewGroup ->
                    val context = viewGroup.context
                    val composeView = ComposeView(context)
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
                    composeView.setContent {
                        WhineManagerLambda5()
                    }
                    viewGroup.addView(composeView, layoutParams)
                }
            }
        }
    }

}
