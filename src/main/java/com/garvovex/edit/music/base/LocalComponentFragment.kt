/*
 * Base fragment whose view is a Compose hierarchy: onCreateView returns a ComposeView that renders
 * the subclass's InitViews. getLayoutId returns 0 and onInitFastData is empty, so subclasses
 * supply only composable content.
 */
package com.garvovex.edit.music.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

abstract class LocalComponentFragment : LocalFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(
                content = { InitViews() }
            )
        }
    }

    @Composable
    abstract fun InitViews()

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onInitFastData() {}
}
