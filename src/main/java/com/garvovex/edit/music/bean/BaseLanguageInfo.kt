/*
 * Base for selectable language options; subclasses override showType and showName, and equalsInfo
 * compares only showType.
 */
package com.garvovex.edit.music.bean

open class BaseLanguageInfo {

     open val showType : String?
        get() = null

     open val showName :String?
        get() = null

    // 同一类型即同一选项
    fun equalsInfo(other: BaseLanguageInfo?): Boolean = other != null && showType == other.showType
}
