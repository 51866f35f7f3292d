/*
 * Starts the edit flow for one MusicInfo by passing the activity, the item and two continuations
 * built from the activity and its MusicTools to TimestampParser.prepareEdit.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import parser.TimestampParser

internal class CheckPermissions1(val activity: LocalFileManagerActivity, val item: MusicInfo, val tools: MusicTools) : Function0<Unit> {
  override fun invoke() {
    val host: LocalFileManagerActivity = activity
    val musicInfo: MusicInfo = item
    val musicTools: MusicTools = tools
    TimestampParser.prepareEdit(host, musicInfo, StartToEdit1(host), StartToEdit2(host, musicTools))
  }
}
