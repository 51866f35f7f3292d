/*
 * Filters the activity's allData by one keyword matched against each item's file path. It then
 * hands the hits to ApplySearchFilterResult on the main dispatcher. The scan runs on the caller's
 * dispatcher, and only the write into currentData switches threads.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.utils.FileNameMatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ApplySearchFilter(val activity: LocalFileManagerActivity, val keyword: String) {
  suspend fun invokeSuspend(): Unit {
    val list: MutableList<MusicInfo> = ArrayList<MusicInfo>()
    val matcher: FileNameMatcher = FileNameMatcher()
    val iterator: Iterator<MusicInfo> = activity.allData.iterator()
    while (iterator.hasNext()) {
      var matches: ArrayList<String> = ArrayList()
      var searcher: FileNameMatcher = matcher
      var info: MusicInfo = iterator.next()
      var keywords: List<String> = listOf(keyword)
      searcher.addKeywords(keywords)
      searcher.build()
      // A null path is matched as an empty string. An item is kept when match adds anything to
      // matches.
      searcher.match(info.path ?: "", matches)
      if (!matches.isEmpty()) {
        list.add(info)
      }
    }
    withContext(Dispatchers.Main) { ApplySearchFilterResult(activity, list).invokeSuspend() }
    return
  }
}
