/*
 * Builder step that records the dialog body text; null is accepted.
 */
package com.garvovex.edit.music.base

interface InjectContent {
    fun setContent(content: String?): PPTipDialog.DialogCharacterSteps
}
