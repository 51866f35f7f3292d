/*
 * Opens RecordingListActivity when invoked, using the given RecordingActivity as the starting
 * context.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Context
import android.content.Intent

class TopBarRecordingListClick(private val activity: RecordingActivity) : () -> Unit {
    override fun invoke() {
        val context: Context = activity
        val intent = Intent()
        // setClass makes the intent explicit, so it targets RecordingListActivity directly.
        intent.setClass(context, RecordingListActivity::class.java)
        context.startActivity(intent)
    }

}
