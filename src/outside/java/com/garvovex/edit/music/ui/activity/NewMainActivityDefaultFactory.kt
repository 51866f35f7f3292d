/*
 * Supplies the activity's default ViewModelProvider.Factory to a view-model lookup as a
 * zero-argument function.
 */
package com.garvovex.edit.music.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class NewMainActivityDefaultFactory(
    @JvmField
    val `$this_viewModels`: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    /**
     * The factory is read from the activity on every call rather than captured once.
     */
    override operator fun invoke(): ViewModelProvider.Factory = `$this_viewModels`.defaultViewModelProviderFactory
}
