/*
 * Opens the tools float through WhineManager and passes SynchronizationStateToggle as its Boolean
 * callback.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.WhineManager

internal object SettingWhineAction : () -> Unit {
    override fun invoke() {
        WhineManager.showToolsFloat(SynchronizationStateToggle)
    }

}
