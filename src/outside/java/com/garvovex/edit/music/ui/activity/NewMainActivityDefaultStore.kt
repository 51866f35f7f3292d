/*
 * Returns the activity's ViewModelStore when invoked, so view models are kept in that activity's
 * store.
 */
package com.garvovex.edit.music.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class NewMainActivityDefaultStore(
    @JvmField
    val `$this_viewModels`: ComponentActivity,
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = `$this_viewModels`.viewModelStore
}
