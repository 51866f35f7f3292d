/*
 * Strips leading and trailing whitespace from a word and keeps inner spaces.
 */
package com.garvovex.edit.music.utils

object SensitiveWordTrim : (String) -> String {
    override fun invoke(word: String): String = word.trim()
}
