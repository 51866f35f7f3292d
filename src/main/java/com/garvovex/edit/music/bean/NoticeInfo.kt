/*
 * Pairs an intro text with a nullable list of NoticeItemInfo entries.
 */
package com.garvovex.edit.music.bean

class NoticeInfo {
    var intoText : String? = null
    var list : List<NoticeItemInfo>? = null
}
