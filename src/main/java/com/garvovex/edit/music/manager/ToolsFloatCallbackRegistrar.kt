/*
 * Builds the created-view callback inline and assigns it to the builder's createdResult, instead
 * of passing a separate attacher object. On a created event it first reports true through isShow.
 * It then gives the view lifecycle, saved-state and view-model owners and adds a ComposeView
 * showing WhinePanelContent, 45dp wide and wrap-content tall. Each instance carries its own isShow
 * callback, and when isCreated is false isShow is never called.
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
import floatcallback.CallbackBuilder

class ToolsFloatCallbackRegistrar(private val isShow: (Boolean) -> Unit) : Function1<CallbackBuilder, Unit> {
    override fun invoke(registrar: CallbackBuilder) {
        registrar.createdResult = { isCreated: Boolean, s: String?, view: View? ->
            if (isCreated) {
                // isShow runs before the null check, so it reports true even when the view is null
                // or not a ViewGroup and no content is added.
                isShow.invoke(true)
                view?.let {
                    val easyLifecycleOwner = EasyLifecycleOwner()
                    easyLifecycleOwner.restoreState(null)
                    easyLifecycleOwner.dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    it.setViewTreeLifecycleOwner(easyLifecycleOwner)
                    it.setViewTreeSavedStateRegistryOwner(easyLifecycleOwner)
                    it.setViewTreeViewModelStoreOwner(object : ViewModelStoreOwner {
                        override val viewModelStore: ViewModelStore
                            get() = ViewModelStore()
                    })
                    (it as? ViewGroup)?.let { viewGroup ->
                        val context = viewGroup.context
                        val composeView = ComposeView(context)
                        // 45dp converted to pixels
                        val width = (45f * Utils.getApp().resources.displayMetrics.density + 0.5f).toInt()
                        // At density 3.0 the width is 45 × 3.0 + 0.5 = 135.5, which truncates to
                        // 135 px.
                        val layoutParams = FrameLayout.LayoutParams(
                            width,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        composeView.setContent {
                            WhinePanelContent()
                        }
                        viewGroup.addView(composeView, layoutParams)
                    }
                }
            }
        }
    }
}
