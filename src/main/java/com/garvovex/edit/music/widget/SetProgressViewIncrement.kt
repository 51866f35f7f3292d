/*
 * Raises the shared progress state by one per call, stopping once it reaches the current duration
 * state value.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.MutableLongState

class SetProgressViewIncrement( private val progressState: MutableLongState,
    private  val duration:MutableLongState):()-> Unit{
    override fun invoke() {
        if(progressState.longValue<duration.longValue){
            progressState .longValue++
        }
    }
}
