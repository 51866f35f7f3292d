/*
 * Registration block that sets the CallbackBuilder's callback to a
 * RecordingManagerShowFloatCallback sharing this object's isShow, so the float's creation result
 * reaches that handler.
 */
package com.garvovex.edit.music.manager

import floatwindow.CallbackBuilder

/**
 * registerCallback block from RecordingManager.showFloat.
 */
class RecordingManagerShowFloatRegistration(
    private val isShow: (Boolean) -> Unit,
) : (CallbackBuilder) -> Unit {
    override fun invoke(builder: CallbackBuilder) {
        with(builder) {
            callback = RecordingManagerShowFloatCallback(
                isShow = isShow,
            )
        }
    }
}
