/*
 * Composable object that shows onWhineData bound to WhineManager's selected item and play state,
 * and forwards each selection to WhineManager.selectMusic.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable
import com.garvovex.edit.music.manager.WhineManager
import com.garvovex.edit.music.widget.onWhineData

object  TestActivityLambda1 {
    @Composable
    operator fun invoke() {
        onWhineData(listener = { selectWhine -> WhineManager.selectMusic(selectWhine) }, select = WhineManager.selectWhine, playState = WhineManager.playState)
    }
}
