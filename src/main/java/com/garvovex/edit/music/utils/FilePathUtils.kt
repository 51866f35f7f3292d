/*
 * Enumerates four file categories, one of which covers all files.
 */
package com.garvovex.edit.music.utils

enum class FilePathUtils {

  ALL_FILES,

  QQ_FILES,

  WECHAT_FILES,

  RECORDING_FILES
}
