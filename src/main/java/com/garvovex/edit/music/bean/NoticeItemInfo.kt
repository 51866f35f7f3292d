/*
 * Plain mutable data holder with four nullable string properties, each initially null.
 */
package com.garvovex.edit.music.bean

class NoticeItemInfo {
    var extras: String? = null
    var title: String? = null
    var type: String? = null
    var url: String? = null
}
