/*
 * Plain holder for a tool entry: title, type, optional Int icon, full title.
 */
package com.garvovex.edit.music.bean

class MusicTools(
    var title: String? = null,
    var type : String? = null,
    var icon : Int? = null,
    var titleAll : String? = null
)
