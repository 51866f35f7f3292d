/*
 * Closes the checkAiDialog prompt without starting recording or stopping playback.
 */
package com.garvovex.edit.music.ui.fragment

internal class ShowIntoRecodingDismissAction(
    private val fragment: MainFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.checkAiDialog.value = false
    }
}
