/*
 * Builder step for the cancel callback, which receives the checkbox state; defaults to null.
 */
package com.garvovex.edit.music.base

interface OnCancelListener {
    fun setCancelListener(listener: ((Boolean) -> Unit)? = null): PPTipDialog.DialogCharacterSteps
}
