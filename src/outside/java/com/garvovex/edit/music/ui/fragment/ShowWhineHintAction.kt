/*
 * A no-argument callback that sets showWhineHint to true; WhineHintConfirmAction sets it back to
 * false.
 */
package com.garvovex.edit.music.ui.fragment

internal class ShowWhineHintAction(private val fragment: MainFragment) : Function0<Unit> {
    override operator fun invoke() {
        fragment.showWhineHint.value = true
    }
}
