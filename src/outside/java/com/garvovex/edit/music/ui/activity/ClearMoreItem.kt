/*
 * Closes the more view by setting moreItem back to null.
 */
package com.garvovex.edit.music.ui.activity

internal class ClearMoreItem(
    private val activity: LocalFileManagerActivity
) : Function0<Unit> {

    override fun invoke() =
        activity.run {moreItem.value = null}


}
