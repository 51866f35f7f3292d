/*
 * Joins a map entry as key, then "$", then value, which is the line form KeyMapLineReader parses.
 */
package com.garvovex.edit.music.utils

internal object KeyMapEntryFormatter : Function1<Map.Entry<String, String>, CharSequence> {
    override fun invoke(p1: Map.Entry<String, String>): CharSequence = p1.key + "$" + p1.value
}
