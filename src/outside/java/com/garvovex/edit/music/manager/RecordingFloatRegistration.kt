/*
 * Sets a callback builder's view-changed hook to a RecordingFloatCallback that reports visibility
 * through isShow.
 */
package com.garvovex.edit.music.manager

import floatwindow.CallbackBuilder

    class RecordingFloatRegistration(private val isShow: (Boolean) -> Unit) : (CallbackBuilder) -> Unit {
        override fun invoke(builder: CallbackBuilder) {
            builder.onViewChanged = RecordingFloatCallback(isShow)
        }
    }
