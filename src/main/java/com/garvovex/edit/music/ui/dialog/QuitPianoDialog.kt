/*
 * Shows a centered confirm/cancel dialog that is 38% of the screen width. Its window is made
 * non-focusable, and a FullscreenDialogShowListener is attached when it shows. Confirm dismisses
 * the dialog and then runs dismissCallback, if one is set.
 */
package com.garvovex.edit.music.ui.dialog

import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import com.easy.exoplayer.base.BaseDialog
import com.easy.exoplayer.dialog.FullscreenDialogShowListener
import com.garvovex.edit.music.databinding.DialogQuitPianoBinding

class QuitPianoDialog : BaseDialog<DialogQuitPianoBinding>() {

    var dismissCallback: (() -> Unit)? = null

    override fun getDialogWidth(): Int {
        // Stays 0 when there is no context, so the computed width is then 0.
        var screenWidth = 0
        context?.let {
            val wm = it.getSystemService(Context.WINDOW_SERVICE)
            val windowManager = wm as? WindowManager
            val outMetrics = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(outMetrics)
            screenWidth = outMetrics.widthPixels
        }
        // Example: 1080 px wide gives 410 px.
        return (screenWidth * 0.38f).toInt()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onInitFastData() {
        dialog?.apply {
            // The window does not take input focus, so key events keep going to the window behind
            // it.
            window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            setOnShowListener(FullscreenDialogShowListener(this, 1))
        }
        var confirmClickTime = 0L
        binding.confirm.setOnClickListener {
            confirmClickTime = System.currentTimeMillis()
            // Dismiss is requested first, so the callback runs while the dialog is already
            // closing.
            dismiss()
            dismissCallback?.invoke()
        }
        // Cancel only dismisses; a second tap within 600 ms is ignored
        binding.cancel.setOnClickListener(QuitPianoClickListener(0, this))
    }
}
