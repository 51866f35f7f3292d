package com.garvovex.edit.music.manager

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

    /**
     * Supplies the ViewModelStoreOwner that RecordingViewAttacher puts on the floating view's
     * tree.
     */
    class RecordingViewModelStoreOwner : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore
        get() = ViewModelStore()
    }
