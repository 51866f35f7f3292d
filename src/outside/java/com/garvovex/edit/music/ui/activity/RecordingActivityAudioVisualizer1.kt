/*
 * Inflates the visualizer's host layout and stores the ReflectVisualizeView found in it on the
 * activity. It then posts DelayedTask onto that view. The companion extension calls c(0) on the
 * same stored view and does nothing while none is stored.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Context
import android.view.View
import com.garvovex.edit.music.R
import com.zjy.audiovisualize.view.ReflectVisualizeView

class RecordingActivityAudioVisualizer1(
    private val activity: RecordingActivity,
) : (Context) -> View {
    override fun invoke(ctx: Context): View =
        with(activity) {
            View.inflate(ctx, 2131624584, null).apply {
                visualizer = findViewById<ReflectVisualizeView>(R.id.audioVisualizer).also {
                    // The safe call skips posting when the lookup finds no view, and visualizer is
                    // then left null.
                    it?.post(DelayedTask(activity, 1))
                }
            }
        }

    companion object {
        fun RecordingActivity.resetVisualizer() {
            visualizer?.c(0)
        }
    }
}
