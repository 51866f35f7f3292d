/*
 * Handles a music item tap by passing it to WhineManager.selectMusic, then calling togglePlay.
 */
package com.garvovex.edit.music.manager

import com.garvovex.edit.music.bean.MusicTools

object WhinePanelSelectClick : Function1<MusicTools, Unit> {
    override fun invoke(musicTools: MusicTools) {
        WhineManager.selectMusic(musicTools)
        WhineManager.togglePlay()
    }
}
