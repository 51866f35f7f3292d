/*
 * Fills the settings float window when it reports that it is shown. It attaches the same
 * lifecycle, saved-state and ViewModel owners as the other float views. Then, for a ViewGroup
 * root, it adds a wrap-content ComposeView that renders WhineLambdas.lambda4. Before the content
 * is added, the stored DELAY_PLAY_RECORD flag is copied into WhineManager.openDelayState;
 * playVoiceLoop reads the same preference to decide whether to count down.
 */
package com.garvovex.edit.music.manager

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
import com.garvovex.edit.music.utils.PrefsStore
import com.garvovex.edit.music.widget.EasyLifecycleOwner

object SettingFloatView : Function3<Boolean, String?, View?, Unit> {
    override fun invoke(p1: Boolean, p2: String?, p3: View?) {
        if (p1) {
            p3?.run {
                val lifecycleOwner = EasyLifecycleOwner()
                lifecycleOwner.onCreate(null)
                lifecycleOwner.onResume(Lifecycle.Event.ON_RESUME)
                ViewTreeLifecycleOwner.set(this, lifecycleOwner)
                ViewTreeSavedStateRegistryOwner.set(this, lifecycleOwner)
                // Each read of viewModelStore returns a newly made ViewModelStore.
                ViewTreeViewModelStoreOwner.set(this, object : ViewModelStoreOwner {
                    override val viewModelStore: ViewModelStore
                        get() = ViewModelStore()
                })
                // The flag is read again on every show, with false passed as the default, so
                // openDelayState matches the stored value before the content is composed.
                val delay = PrefsStore.getValue(false, "DELAY_PLAY_RECORD") as Boolean
                WhineManager.openDelayState.value = delay
                if (this is ViewGroup) {
                    val context = context
                    val composeView = ComposeView(context)
                    val layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    composeView.setContent(
                        content = WhineLambdas.lambda4
                    )
                    addView(composeView, layoutParams)
                }
            }
        }
    }
}
