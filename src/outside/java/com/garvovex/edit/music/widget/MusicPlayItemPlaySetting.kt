/*
 * Adapts playSettingInvoke into a click handler that just forwards the call.
 */
package com.garvovex.edit.music.widget

@Suppress("ktlint")
internal class MusicPlayItemPlaySetting(
    private val playSettingInvoke: () -> Unit,
) : () -> Unit {

    override fun invoke() = playSettingInvoke()
}
