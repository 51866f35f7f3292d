/*
 * Publishes the player's position as a fraction of its duration to the activity's progress value.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.MusicPlayerManager

class StartProgressJobInnerLambda(
    private val activity: LocalFileManagerActivity
){

    suspend operator fun invoke(){
        //更新当前曲目的播放进度
        val manager = MusicPlayerManager
        val currentPosition = manager.playCurrentPosition * 100.0f
        val contentDuration = manager.contentDuration * 100.0f
        // Zero duration skips the update, which avoids dividing by zero.
        if (contentDuration == 0.0f) {
            return
        }
        // The two factors of 100 cancel, so position 30 of 120 gives 3000/12000 = 0.25.
        activity.viewModel.playProgress.value = currentPosition / contentDuration
    }
}
