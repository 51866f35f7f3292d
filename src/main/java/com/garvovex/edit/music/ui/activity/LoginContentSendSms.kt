/*
 * Click handler for requesting an SMS code. It picks the SMS type from the current tab and checks
 * the phone number. It then launches activity.sendSms in the activity's lifecycle scope.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class LoginContentSendSms(
    private val activity: LoginActivity,
    private val tabIndex: MutableIntState,
    private val phone: MutableState<String>,
    private val smsSeconds: MutableIntState
) : () -> Unit {
    override fun invoke() {
        // Tab 2 asks for a LOGIN code; any other tab, such as 3, asks for RESET_PASSWORD.
        val smsType = if (tabIndex.intValue == 2) "LOGIN" else "RESET_PASSWORD"
        val currentPhone = phone.value
        // Passed on rather than called here, so the countdown starts only if sendSms
        // invokes it.
        val startCountdown = LoginContentResetSeconds(smsSeconds)
        // If validatePhone rejects the number, no request is launched.
        if (LoginActivity.validatePhone(currentPhone)) {
            activity.lifecycleScope.launch {
                activity.sendSms(currentPhone, smsType, startCountdown)
            }
        }
    }
}
