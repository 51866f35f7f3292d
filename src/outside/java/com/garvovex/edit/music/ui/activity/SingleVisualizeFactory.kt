/*
 * Builds the visualizer view: it inflates base_simgle_visualizer_view, stores its
 * SingleVisualizeView on the activity, calls c(0) on it and returns the inflated root.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Context
import android.view.View
import com.garvovex.edit.music.R
import com.zjy.audiovisualize.view.SingleVisualizeView

internal class SingleVisualizeFactory(private val activity: WhineActivity) : (Context) -> View {

    override fun invoke(context: Context): View {
        val view = View.inflate(context, R.layout.base_simgle_visualizer_view, null)
        // The view is stored on the activity so it can be reached after the factory returns; each
        // call replaces the earlier reference.
        activity.mSingleVisualizeView = view.findViewById<SingleVisualizeView>(R.id.single_visualize_view)
        activity.mSingleVisualizeView?.c(0)
        return view
    }
}
