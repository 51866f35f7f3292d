/*
 * Suspends while the activity applies its current search filter.
 */
package com.garvovex.edit.music.ui.activity

suspend fun applySearchFilterOnStart(activity: LocalFileManagerActivity) {
    activity.applySearchFilter()
}
