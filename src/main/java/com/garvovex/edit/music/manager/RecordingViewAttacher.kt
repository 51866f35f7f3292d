/*
 * When the floating view is reported as created, sets it up like the other attachers with
 * view-tree lifecycle, saved-state and view-model owners. It then adds a ComposeView showing
 * WhineManagerLambda3_1 at wrap-content width and a fixed 36dp height. The owners go on before
 * addView because Compose reads them from the view tree on attach. Here the view-model owner is a
 * new RecordingViewModelStoreOwner on each call.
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
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.widget.EasyLifecycleOwner

object RecordingViewAttacher : Function3<Boolean, String?, View?, Unit> {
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
                view.setViewTreeViewModelStoreOwner(RecordingViewModelStoreOwner())
                (view as? ViewGroup)?.let { viewGroup ->
                    val context = viewGroup.context
                    val composeView = ComposeView(context)
                    // 36dp converted to pixels
                    val height = (36f * Utils.getApp().resources.displayMetrics.density + 0.5f).toInt()
                    // At density 2.625 the height is 36 × 2.625 + 0.5 = 95.0, giving 95 px; the
                    // added 0.5 makes the truncation round to nearest.
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        height
                    )
                    composeView.setContent {
                        WhineManagerLambda3_1()
                    }
                    viewGroup.addView(composeView, layoutParams)
                }
            }
        }
    }

}
