/*
 * The title-bar cancel action first leaves multi-select mode, unmarking and clearing every
 * selected item. It closes the activity only when multi-select is already off.
 */
package com.garvovex.edit.music.ui.activity

private class SetTitleCancel(
    private val activity: LocalFileManagerActivity
) : () -> Unit {
    override fun invoke() {
        if (activity.longEdit.value) {
            activity.longEdit.value = false
            activity.selectList.forEach {
                it.select.value = false
            }
            activity.selectList.clear()
        } else {
            activity.finish()
        }
    }

}
