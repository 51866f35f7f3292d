/*
 * Language choice exposed to the shared base type, with showName as the description and showType
 * as the code.
 */
package com.garvovex.edit.music.bean

class LanguageInfo(
    var language : String? = null,
    var languageDesc : String? = null,
    var select : Boolean = false,
) : BaseLanguageInfo() {
    override val showName: String? get() = languageDesc
    override val showType: String? get() = language
}
