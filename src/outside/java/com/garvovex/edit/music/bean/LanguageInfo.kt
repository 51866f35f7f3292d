package com.garvovex.edit.music.bean

class LanguageInfo(
    var language : String? = null,
    var languageDesc : String? = null,
    var select : Boolean = false,
) : BaseLanguageInfo() {
    /**
     * The shown text comes from languageDesc, and getShowType returns the language field.
     */
    override fun getShowName(): String? = languageDesc
    override fun getShowType(): String? = language
}
