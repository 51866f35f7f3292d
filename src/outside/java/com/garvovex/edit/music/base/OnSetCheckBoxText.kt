/*
 * Builder step for the checkbox label, which defaults to null.
 */
package com.garvovex.edit.music.base

interface OnSetCheckBoxText {
    fun setCheckBoxText(checkBoxText: String? = null): PPTipDialog.DialogCharacterSteps
}
