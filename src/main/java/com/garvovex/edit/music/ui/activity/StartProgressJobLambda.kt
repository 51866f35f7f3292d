/*
 * Polls progress every 200 ms, after a first 200 ms wait, and runs each update on the main thread.
 */
package com.garvovex.edit.music.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class StartProgressJobLambda(
    private val activity: LocalFileManagerActivity
){

    suspend operator fun invoke(){
            delay(200)
            while (true) {
                // Each update runs on Main; only cancellation, raised at delay, ends the loop.
                withContext(Dispatchers.Main) {
                    StartProgressJobInnerLambda(activity).invoke()
                }
                delay(200)
            }

    }
}
