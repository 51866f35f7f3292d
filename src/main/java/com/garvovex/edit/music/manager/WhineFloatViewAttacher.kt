/*
 * When the floating view is reported as created, installs view-tree lifecycle, saved-state and
 * view-model owners. It then adds a ComposeView showing WhineManagerLambda2_1, 200dp wide and
 * wrap-content tall. The owners are set before addView because Compose reads them from the view
 * tree once attached. Unlike the other attachers, the ComposeView and its layout params are built
 * before the ViewGroup check.
 */
package com.garvovex.edit.music.manager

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
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.widget.EasyLifecycleOwner

object WhineFloatViewAttacher : Function3<Boolean, String?, View?, Unit> {
    override fun invoke(
        isCreated: Boolean,
        tag: String?,
        float: View?
    ) {
        if (isCreated) {
            float?.let { view ->
                val easyLifecycleOwner = EasyLifecycleOwner()
                easyLifecycleOwner.restoreState(null)
                easyLifecycleOwner.dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME)
                view.setViewTreeLifecycleOwner(easyLifecycleOwner)
                view.setViewTreeSavedStateRegistryOwner(easyLifecycleOwner)
                view.setViewTreeViewModelStoreOwner(object : ViewModelStoreOwner {
                    override val viewModelStore: ViewModelStore
                        get() = ViewModelStore()
                })
                val context = view.context
                // If the host is not a ViewGroup, this ComposeView is built but never given
                // content or attached.
                val composeView = ComposeView(context)
                // 200dp converted to pixels
                val width = (200f * Utils.getApp().resources.displayMetrics.density + 0.5f).toInt()
                // At density 2.0 the width is 200 × 2.0 + 0.5 = 400.5, which truncates to 400 px;
                // the added 0.5 rounds to nearest.
                val layoutParams = FrameLayout.LayoutParams(
                    width,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                (view as? ViewGroup)?.let { viewGroup ->
                    composeView.setContent {
                        WhineManagerLambda2_1()
                    }
                    viewGroup.addView(composeView, layoutParams)
                }
            }
        }
    }
}
