/*
 * Hides the prompt, stores SHOW_PROMPT as false in KvStore so it stays hidden, then runs the
 * fragment's permission check-and-start flow.
 */
package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.utils.KvKeys
import com.garvovex.edit.music.utils.KvStore

internal class ShowPromptDismissAction(
    private val fragment: MainFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.showPrompt.value = false
        KvStore.putValue(KvKeys.SHOW_PROMPT, false)
        MainFragment.checkPermissionsThenStart(fragment)
    }
}
