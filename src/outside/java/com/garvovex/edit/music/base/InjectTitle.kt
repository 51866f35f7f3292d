/*
 * Builder step that records the dialog title; null is accepted.
 */
package com.garvovex.edit.music.base

interface InjectTitle {
    fun setTitle(title: String?): PPTipDialog.DialogCharacterSteps
}
