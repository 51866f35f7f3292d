package com.garvovex.edit.music.widget

import android.view.View

/** Factory for the AndroidView: returns the given root view. */
internal class SeekBarRootView(
    private val rootView: View
) : (android.content.Context) -> View {
    /**
     * The context is ignored. Every call returns the same view instance passed in.
     */
    override fun invoke(context: android.content.Context): View = rootView
}
