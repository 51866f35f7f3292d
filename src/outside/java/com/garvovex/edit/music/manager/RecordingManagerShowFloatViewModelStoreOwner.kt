/*
 * Supplies a ViewModelStore that is created once per instance and returned unchanged on every
 * access to viewModelStore.
 */
package com.garvovex.edit.music.manager

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModelStoreOwner implementation from RecordingManager.showFloat
 */
class RecordingManagerShowFloatViewModelStoreOwner : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore = ViewModelStore()
}
