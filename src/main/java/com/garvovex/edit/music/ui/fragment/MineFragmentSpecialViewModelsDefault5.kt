/*
 * Chooses the ViewModelProvider.Factory. The owner's default factory is used if the owner exposes
 * one; otherwise the given fragment's default factory is used. The owner is resolved through the
 * Lazy only when invoke runs, not when this object is built.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MineFragmentSpecialViewModelsDefault5(private val fragment: Fragment,
                                            private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner = ownerDelegate.value
        val factory2: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
        val invoke: ViewModelProvider.Factory? = factory2?.defaultViewModelProviderFactory
        if (invoke != null) {
            return invoke
        }
        return fragment.defaultViewModelProviderFactory
    }
}
