/*
 * Wraps the record-toggle lambda in a class; invoking it calls that lambda.
 */
package com.garvovex.edit.music.manager

    class RecordingBottomBarRecordToggle(private val onRecordToggle: () -> Unit): () -> Unit {
    override fun invoke() = onRecordToggle()
    }
