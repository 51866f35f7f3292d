/*
 * Click handler that reads the shared message state and passes it to the confirm callback only
 * when that text is non-empty.
 */
package com.garvovex.edit.music.widget

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import com.bytedance.sdk.component.widget.recycler.a_2

internal class ConfirmClick(
    private val emptyText: String,
    private val confirmClick: (String) -> Unit,
    private val messageState: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        // An empty message only shows the hint text and is not confirmed
        if(TextUtils.isEmpty(messageState.value)) {
            // If emptyText is also empty, no call to a_2.r is made and the click just returns.
            if (!TextUtils.isEmpty(emptyText)) {
                a_2.r(emptyText, 0)
            }
            return
        }
        // The state is read at click time, so the latest edited text is the one confirmed.
        confirmClick(messageState.value)
    }

}
