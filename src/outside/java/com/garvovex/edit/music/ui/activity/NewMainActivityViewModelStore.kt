/*
 * Supplies the activity's own ViewModelStore, so view models obtained through it are scoped to
 * that activity.
 */
package com.garvovex.edit.music.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class NewMainActivityViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
