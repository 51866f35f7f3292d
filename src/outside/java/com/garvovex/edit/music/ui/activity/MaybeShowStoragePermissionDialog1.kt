/*
 * Permission-result callback that ignores its Boolean argument and does nothing.
 */
package com.garvovex.edit.music.ui.activity

internal object MaybeShowStoragePermissionDialog1 : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {

    }
}
