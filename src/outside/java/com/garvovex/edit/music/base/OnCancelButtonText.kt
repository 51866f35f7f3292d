/*
 * Builder step for the cancel button label; the default argument passes R.string.Cancel to a_2.f.
 */
package com.garvovex.edit.music.base

import com.bytedance.sdk.component.widget.recycler.a_2
import com.garvovex.edit.music.R

interface OnCancelButtonText {
    fun setCancelText(cancelText: String = a_2.f(R.string.Cancel, "getString(...)")): PPTipDialog.DialogCharacterSteps
}
