/*
 * Success callback that passes transMp3Name to success first and then clears the activity's
 * showProgress flag.
 */
package com.garvovex.edit.music.ui.activity

internal class WhineActivityTransformToPcm1(
    private val success: (String) -> Unit,
    private val transMp3Name: String,
    private val activity: WhineActivity
) : () -> Unit {
    override fun invoke() {
        success(transMp3Name)
        activity.showProgress.value = false
    }
}
