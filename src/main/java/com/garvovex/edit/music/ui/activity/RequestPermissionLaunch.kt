/*
 * Passes the activity's whole permList, as an array, to permissionLauncher in a single launch.
 */
package com.garvovex.edit.music.ui.activity

class RequestPermissionLaunch(
    private val activity: NewMainActivity
) : Function0<Unit> {
    override fun invoke() {
        this.activity.permissionLauncher.launch(this.activity.permList.toTypedArray())
    }
}
