/*
 * Builds a classic View for embedding: it inflates the visualizer layout, passes the music_visual
 * child to audioVisualize and returns the root.
 */
package com.garvovex.edit.music.widget

import android.content.Context
import android.view.View
import com.garvovex.edit.music.R

class AudioVisualizeInflater(
    private val audioVisualize: (View) -> Unit,
) : (Context) -> View {
    override fun invoke(context: Context): View {
        val view = View.inflate(context, R.layout.layout_audio_visualizer, null)
        // The non-null View type makes a missing id fail here.
        val visualizer: View = view.findViewById(R.id.music_visual)
        audioVisualize.invoke(visualizer)
        return view
    }
}
