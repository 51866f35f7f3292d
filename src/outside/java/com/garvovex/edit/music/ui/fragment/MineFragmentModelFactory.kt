/*
 * Saved-state ViewModel factory for MineFragment that always returns a SubRedditViewModel. The
 * view model gets the IN_MEMORY_BY_PAGE post repository from ApiProvider, using the fragment's
 * context, along with the SavedStateHandle.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.garvovex.edit.music.repository.api.ApiProvider
import com.garvovex.edit.music.repository.api.RedditDatabase
import com.garvovex.edit.music.repository.api.RedditPostRepository
import com.garvovex.edit.music.repository.model.SubRedditViewModel

internal class MineFragmentModelFactory(internal val fragment: MineFragment) :
    AbstractSavedStateViewModelFactory(fragment, null) {

    public override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Indexing entries by IN_MEMORY_BY_PAGE.ordinal yields IN_MEMORY_BY_PAGE itself.
        val repositoryType =
            RedditPostRepository.Type.entries[RedditPostRepository.Type.IN_MEMORY_BY_PAGE.ordinal]
        val factory = ApiProvider.Companion
        // requireContext throws if the fragment is not attached, and the cast below throws if
        // getRepository returns something other than a RedditDatabase.
        val factory2 = factory.getRepository(this.fragment.requireContext())
        // The unchecked cast ignores modelClass.
        return SubRedditViewModel(
            (factory2 as RedditDatabase).getPostRepository(repositoryType),
            handle
        ) as T
    }
}
