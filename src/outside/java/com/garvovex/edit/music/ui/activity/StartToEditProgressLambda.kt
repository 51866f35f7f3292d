/*
 * Forwards a show or hide flag into showProgressState.
 */
package com.garvovex.edit.music.ui.activity

private class StartToEditProgressLambda(private val activity: LocalFileManagerActivity) {
    operator fun invoke(show: Boolean) = activity.showProgressState.setValue(show)
}
