/*
 * Wraps the stop lambda in a class; invoking it calls that lambda.
 */
package com.garvovex.edit.music.manager

    class RecordingBottomBarStop(private val onStop: () -> Unit): () -> Unit {
    override fun invoke() = onStop()
    }
