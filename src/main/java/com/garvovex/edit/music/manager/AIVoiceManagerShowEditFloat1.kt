package com.garvovex.edit.music.manager

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.garvovex.edit.music.widget.EasyLifecycleOwner
import floatcallback.CallbackBuilder

/**
 * Hosts the AI voice text editor (AIVoiceManagerLambda2) in the AI_INPUT_TEXT_FLOAT window once it is created.
 */
internal object AIVoiceManagerShowEditFloat1 : (CallbackBuilder) -> Unit {
    override fun invoke(builder: CallbackBuilder) {
        builder.createResult { isCreated, _, view ->
            if (isCreated) hostInFloat(view) { AIVoiceManagerLambda2() }
        }
    }
}

/**
 * Adds a ComposeView with this content to a created float's root. Compose needs lifecycle,
 * saved-state and ViewModel owners on the view tree of a window that no activity holds.
 */
internal fun hostInFloat(view: View?, content: @Composable () -> Unit) {
    val root = view as? ViewGroup ?: return
    val owner = EasyLifecycleOwner()
    owner.restoreState(null)
    owner.dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME)
    root.setViewTreeLifecycleOwner(owner)
    root.setViewTreeSavedStateRegistryOwner(owner)
    root.setViewTreeViewModelStoreOwner(object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    })
    val composeView = ComposeView(root.context)
    composeView.setContent(content)
    root.addView(composeView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
}
