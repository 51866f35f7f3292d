/*
 * Accepts a word only when it has at least one character, so whitespace-only words pass.
 */
package com.garvovex.edit.music.utils

object NonEmptyWordFilter : (String) -> Boolean {
    override fun invoke(word: String): Boolean = word.isNotEmpty()
}
