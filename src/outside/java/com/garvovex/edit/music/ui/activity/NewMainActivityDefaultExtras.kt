/*
 * Builds the CreationExtras for a view-model lookup from the optional producer, falling back to
 * the activity's default extras.
 */
package com.garvovex.edit.music.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class NewMainActivityDefaultExtras(
    @JvmField
    val `$extrasProducer`: Function0<CreationExtras?>?,
    @JvmField
    val `$this_viewModels`: ComponentActivity,
) : Function0<CreationExtras> {
    /**
     * The fallback also applies when a producer is given but returns null.
     */
    override operator fun invoke(): CreationExtras = `$extrasProducer`?.`invoke`() ?:
            `$this_viewModels`.defaultViewModelCreationExtras
}
