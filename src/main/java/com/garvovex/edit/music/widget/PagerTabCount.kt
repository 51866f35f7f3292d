/*
 * Supplies a pager's page count as the number of tab titles given.
 */
package com.garvovex.edit.music.widget

internal class PagerTabCount(private val tabs: List<String>) : () -> Int {

    override fun invoke(): Int {
        return tabs.size
    }
}
