/*
 * Failure callback that hands the message to fail first and then sets the activity's showProgress
 * flag to false.
 */
package com.garvovex.edit.music.ui.activity

internal class WhineActivityTransformToPcm4(
    private val fail: (String) -> Unit,
    private val activity: WhineActivity
) : (String) -> Unit {
    override fun invoke(message: String) {
        fail(message)
        activity.showProgress.value = false
    }
}
