/*
 * Builder step that sets the checkbox's initial checked state, false by default.
 */
package com.garvovex.edit.music.base

interface OnCheckBoxIsCheck {
    fun isChecked(isChecked: Boolean = false): PPTipDialog.DialogCharacterSteps
}
