/*
 * Forwards each invocation to the stored onSave callback and adds no behaviour.
 */
package com.garvovex.edit.music.manager

/**
 * Save callback of RecordingManager.BottomBar.
 */
class RecordingManagerBottomBarSave(
    private val onSave: () -> Unit,
) : () -> Unit {
    override fun invoke() { onSave() }
}
