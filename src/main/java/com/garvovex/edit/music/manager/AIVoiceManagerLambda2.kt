package com.garvovex.edit.music.manager

import androidx.compose.runtime.Composable

internal object AIVoiceManagerLambda2 {
    @Composable
    operator fun invoke() {
        // Composable entry that shows the manager's editor.
        AIVoiceManager.addEditView()
    }
}
