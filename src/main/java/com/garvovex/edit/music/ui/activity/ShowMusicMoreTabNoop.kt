/*
 * A shared callback that does nothing, for calls that require a follow-up action.
 */
package com.garvovex.edit.music.ui.activity

/**
 * 空操作函数
 */
object ShowMusicMoreTabNoop : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
