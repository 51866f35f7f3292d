/*
 * Zero-argument callback that has WhineManager handle record state, passing RecordStatusSetter.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.WhineManager

object HandleRecordStateAction : () -> Unit {
    override fun invoke() {
        WhineManager.handleRecordState(RecordStatusSetter)
    }
}
