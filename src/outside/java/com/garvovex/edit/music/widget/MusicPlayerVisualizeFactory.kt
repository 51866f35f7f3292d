/*
 * View factory that inflates the visualizer layout, resets the data of its visualize view, and
 * hands that view to audioVisualize before returning the inflated root.
 */
package com.garvovex.edit.music.widget

import android.content.Context
import android.view.View
import com.garvovex.edit.music.R
import com.zjy.audiovisualize.view.SingleVisualizeView

private class MusicPlayerVisualizeFactory(
    private val audioVisualize: (SingleVisualizeView) -> Unit,
) : (Context) -> View {
    override fun invoke(context: Context): View {
        val inflate = View.inflate(context, R.layout.layout_visualize_audio, null)
        val visualizeView = inflate.findViewById<SingleVisualizeView>(R.id.visualize_view)
        if (visualizeView != null) {
            // Start with an empty (silent) spectrum
            val bytes = ByteArray(60)
            // The array is assigned to h and the view redrawn only when g is true; otherwise its
            // data is left untouched.
            if (visualizeView.g) {
                visualizeView.h = bytes
                visualizeView.invalidate()
            }
        }
        // The callback receives the view before the root is returned, so it can set the view up
        // first.
        audioVisualize(visualizeView!!)
        return inflate
    }
}
