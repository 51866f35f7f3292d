/*
 * Restart callback that calls checkExternalStoragePermission again with the activity and flags
 * captured when it was created; the suppression lets it call the Compose runtime's internal
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restarts the permission check composable during recomposition.
class CheckExternalStoragePermissionContent(
    private val activity: RecordingListActivity,
    private val changed: Int
) :
    (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are not used; setting the lowest bit of the captured changed value
        // forces the repeated call to recompose rather than skip.
        activity.checkExternalStoragePermission(composer, updateChangedFlags(changed or 1))
    }
}
