/*
 * When the floating view is reported as created, installs view-tree lifecycle, saved-state and
 * view-model owners. It then copies the stored DELAY_PLAY_RECORD flag into
 * WhineManager.openDelayState and adds a wrap-content ComposeView showing WhineManagerLambda4. The
 * flag is written before setContent, so the state already holds the stored value when the content
 * first composes. The stored value is cast with as Boolean, which throws if PrefsStore returns
 * null or a non-Boolean.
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
import com.garvovex.edit.music.utils.PrefsStore
import com.garvovex.edit.music.widget.EasyLifecycleOwner

object SettingFloatViewAttacher : Function3<Boolean, String?, View?, Unit> {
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
                (PrefsStore.getValue(false, "DELAY_PLAY_RECORD") as Boolean).let { isOpen ->
                    WhineManager.openDelayState.value = isOpen
                }
                (view as? ViewGroup)?.let { viewGroup ->
                    val context = viewGroup.context
                    // Only a ViewGroup host gets content, but the flag above has already been
                    // written for any non-null view.
                    val composeView = ComposeView(context)
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    composeView.setContent {
                        WhineManagerLambda4()
                    }
                    viewGroup.addView(composeView, layoutParams)
                }
            }
        }
    }
}
