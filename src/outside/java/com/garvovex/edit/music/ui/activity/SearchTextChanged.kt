/*
 * Stores the new search text, then debounces it by posting the text to mHandler as message 1000
 * after 800 ms.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.MutableState

internal class SearchTextChanged(
    private val activity: LocalFileManagerActivity,
    private val messageState: MutableState<String>
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        messageState.value = it
        activity.run {
            val text = messageState.value
            mHandler.run {
                // A pending message 1000 is removed first, so only the last edit made within an
                // 800 ms gap is delivered.
                removeMessages(1000)
                val msg = obtainMessage(1000)
                msg.obj = text
                sendMessageDelayed(msg, 800L)
            }
        }
    }
}
