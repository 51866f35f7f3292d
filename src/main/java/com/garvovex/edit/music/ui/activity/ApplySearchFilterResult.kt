/*
 * Replaces the contents of the activity's currentData with a finished search result, keeping the
 * same list instance.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

internal class ApplySearchFilterResult(val activity: LocalFileManagerActivity, val searchList: List<MusicInfo>) {
  suspend fun invokeSuspend(): Unit {
    activity.currentData.clear()
    activity.currentData.addAll(searchList)
    return
  }
}
