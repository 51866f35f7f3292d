/*
 * Builder step that chooses one button instead of two; defaults to false.
 */
package com.garvovex.edit.music.base

interface OnIsOnlyOneButton {
    fun isOnlyShowOneButton(isOnlyOne: Boolean = false): PPTipDialog.DialogCharacterSteps
}
