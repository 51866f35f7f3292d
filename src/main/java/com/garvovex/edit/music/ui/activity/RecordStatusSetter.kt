/*
 * Callback writing the given Boolean into WhineManager.recordStatus; HandleRecordStateAction
 * passes it to handleRecordState.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.WhineManager

object RecordStatusSetter : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        WhineManager.recordStatus.value = status
    }
}
