/*
 * Callback whose only action is to set the activity's showProgress flag to false.
 */
package com.garvovex.edit.music.ui.activity

internal class WhineActivityTransformToPcm3(
    private val activity: WhineActivity
) : () -> Unit {
    override fun invoke() {
        activity.showProgress.value = false
    }
}
