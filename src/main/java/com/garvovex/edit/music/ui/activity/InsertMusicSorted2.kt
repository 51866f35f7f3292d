/*
 * Inserts one MusicInfo into a mutable list, either appended or at a set position.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

/**
 * 在合适位置插入元素：
 * - index == -1 表示追加到末尾
 * - 否则在指定 index 插入
 */
internal class InsertMusicSorted2(
  private val index: Int,
  private val list: MutableList<MusicInfo>,
  private val item: MusicInfo
) {
  /**
   * Any index other than -1 must lie in 0..size, or the list's add throws
   * IndexOutOfBoundsException.
   */
  suspend operator fun invoke(): Any {
    return if (index == -1) {
      list.add(item)
    } else {
      list.add(index, item)
    }
  }
}
