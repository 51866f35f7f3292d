/*
 * Parses one "key$value" line into the supplied map; blank lines and lines without "$" are
 * skipped, and a repeated key overwrites the earlier value.
 */
package com.garvovex.edit.music.utils

internal class KeyMapLineReader(
    private val keyMap: MutableMap<String, String>,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        if (p1.isBlank()) return

        // Only the first "$" splits the line, so "a$b$c" gives key a and value b$c.
        val parts = p1.split("$", limit = 2)
        if (parts.size == 2) {
            val key = parts[0]
            keyMap[key] = parts[1]
        }
    }
}
