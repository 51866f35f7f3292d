package com.garvovex.edit.music.ui.dialog

import android.view.View

// Mode 0 only dismisses the dialog, any other mode also finishes the activity;
// a click within 600 ms of the previous one is ignored.
class QuitPianoClickListener(private val mode: Int, private val dialog: QuitPianoDialog) :
    View.OnClickListener {
    /**
     * Starting at 0 lets the first click always pass.
     */
    private var clickTime: Long = 0
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val clickTime2 = System.currentTimeMillis()
                if (clickTime2 - clickTime < 600) {
                    // An ignored click still resets the timer, so steady taps under 600 ms apart
                    // stay ignored.
                    clickTime = clickTime2
                    return
                }
                clickTime = clickTime2
                dialog.dismiss()
            }

            else -> {
                val clickTime3 = System.currentTimeMillis()
                if (clickTime3 - clickTime < 600) {
                    clickTime = clickTime3
                    return
                }
                clickTime = clickTime3
                dialog.dismiss()
                // If the dialog has no activity, only the dismiss happens.
                dialog.activity?.finish()
            }
        }
    }

}
