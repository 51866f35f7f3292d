/*
 * Wraps the save lambda in a class; invoking it calls that lambda.
 */
package com.garvovex.edit.music.manager

    class RecordingBottomBarSave(private val onSave: () -> Unit): () -> Unit {
    override fun invoke() = onSave()
    }
