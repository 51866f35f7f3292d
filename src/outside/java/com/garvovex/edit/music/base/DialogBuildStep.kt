/*
 * Final builder step, which turns the collected settings into a PPTipDialog.
 */
package com.garvovex.edit.music.base

interface DialogBuildStep {
    fun build(): PPTipDialog
}
