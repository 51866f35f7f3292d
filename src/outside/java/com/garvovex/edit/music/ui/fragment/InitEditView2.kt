package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composable

// Restart block that recomposes the fragment's edit view.
internal class InitEditView2(private val fragment: MainFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This must run inside composition, which is why invoke is marked @Composable.
        fragment.InitEditView()
    }
}
