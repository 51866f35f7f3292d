/*
 * Invokes the given producer and casts its result to ViewModelStoreOwner; a result of any other
 * type throws.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class MineFragmentSpecialViewModelsDefault2(private val ownerProducer: () -> Any) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
