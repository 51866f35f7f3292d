/*
 * Saved-state view model factory that ignores the key and the requested class. It always builds a
 * SubRedditViewModel over the in-memory-by-page post repository and passes the saved-state handle
 * through.
 */
package com.garvovex.edit.music.ui.activity

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.garvovex.edit.music.repository.api.RedditDatabase
import com.garvovex.edit.music.repository.api.RedditPostRepository
import com.garvovex.edit.music.repository.api.RepositoryProvider
import com.garvovex.edit.music.repository.model.SubRedditViewModel

internal class NewMainActivityModelFactory(
    val activity: NewMainActivity
) : AbstractSavedStateViewModelFactory(activity, null) {
    /**
     * Because of the unchecked cast to T, every requested class receives a SubRedditViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        return SubRedditViewModel(
            (RepositoryProvider.getRepository(activity) as RedditDatabase)
                .postRepository(RedditPostRepository.Type.entries[RedditPostRepository.Type.IN_MEMORY_BY_PAGE.ordinal]),
            handle
        ) as T
    }
}
