/*
 * Toggles recording through WhineManager and stores the status its callback reports in
 * WhineManager.recordStatus.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.WhineManager

internal object MusicViewToggleRecord : () -> Unit {
    override fun invoke() {
        WhineManager.toggleRecord {
            WhineManager.recordStatus.value = it
        }
    }
}
