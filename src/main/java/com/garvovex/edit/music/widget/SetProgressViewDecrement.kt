/*
 * Lowers the shared progress state by one per call, never going below min.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.MutableLongState

class SetProgressViewDecrement(
    private val progressState: MutableLongState,
    private val min:Int
): () -> Unit{
    override fun invoke() {
        if(progressState.longValue>min){
            progressState.longValue--
        }
    }

}
