/*
 * A plain FrameLayout with a Boolean callback that defaults to a no-op.
 */
package com.garvovex.edit.music.widget

import android.content.Context
import android.widget.FrameLayout

class PianoPlayerView(context: Context) : FrameLayout(context) {
    var playerInvoke: ((Boolean) -> Unit) = PianoPlayerViewPlayerInvoke

}
