/*
 * Chooses the CreationExtras for building a ViewModel. A non-null result from the optional
 * producer wins. Otherwise the owner's default extras are used if it has a default factory, and
 * CreationExtras.Empty if not. Example: with a null producer and a Fragment owner, the result is
 * that fragment's defaultViewModelCreationExtras.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MineFragmentSpecialViewModelsDefault4(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer: (() -> CreationExtras?)? = extrasProducer
        if (producer != null) {
            val extras: CreationExtras? = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        val owner: ViewModelStoreOwner = ownerDelegate.value
        val factory: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
        val extras: CreationExtras? = factory?.defaultViewModelCreationExtras
        return extras ?: CreationExtras.Empty
    }
}
