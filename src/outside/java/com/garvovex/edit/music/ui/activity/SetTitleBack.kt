/*
 * Title-bar back action: in edit mode it clears the selection, otherwise it finishes the activity.
 */
package com.garvovex.edit.music.ui.activity

internal class SetTitleBack(
    private val activity: LocalFileManagerActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.run {
            if (longEdit.value) {
                LocalFileManagerActivity.clearSelection(activity)
            } else {
                finish()
            }
        }
    }
}
