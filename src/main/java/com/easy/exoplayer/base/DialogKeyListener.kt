package com.easy.exoplayer.base

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Back key on a dialog that is not cancelable is consumed, so it stays open; other keys pass on.
 */
internal class DialogKeyListener(private val dialog: BaseDialog<*>) : DialogInterface.OnKeyListener {
    override fun onKey(d: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK && !dialog.isCancelable
    }
}
