/*
 * Callback that hides the prompt, stores SHOW_PROMPT as false, then asks for permissions.
 */
package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.utils.AppConfig
import com.garvovex.edit.music.utils.PrefsStore

class ShowPromptDismiss(private val fragment: MainFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.showPrompt.value = false
        PrefsStore.putValue(AppConfig.SHOW_PROMPT, false)
        // Runs after both flags are cleared.
        MainFragment.requestPermission(fragment)
    }

}
