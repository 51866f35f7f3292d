/*
 * Builder step that decides whether the checkbox is made visible; defaults to false.
 */
package com.garvovex.edit.music.base

interface OnShowCheckBox {
    fun isShowCheckBox(show: Boolean = false): PPTipDialog.DialogCharacterSteps
}
