/*
 * Returns the ViewModelStore of the owner behind the Lazy. Reading its value resolves the owner on
 * the first call only.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MineFragmentSpecialViewModelsDefault3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val viewModelStore: ViewModelStore = ownerDelegate.value.viewModelStore
        return viewModelStore
    }
}
