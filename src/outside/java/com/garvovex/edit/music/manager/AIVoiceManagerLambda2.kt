package com.garvovex.edit.music.manager

import androidx.compose.runtime.Composable

internal object AIVoiceManagerLambda2 {
    @Composable
    operator fun invoke() {
        // Composable entry that hands the manager object itself to addEditView.
        AIVoiceManager.addEditView(AIVoiceManager)
    }
}
