/*
 * Stores the type of the tool bound at construction in fragment.from, then runs the permission
 * check flow; the argument is not read.
 */
package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.bean.MusicTools

internal class ToolsItemClickCallback(
    private val fragment: MainFragment,
    private val tools: MusicTools,
) : (MusicTools) -> Unit {
    override fun invoke(it: MusicTools) {
        fragment.from = tools.type
        MainFragment.checkPermissionsThenStart(fragment)
    }
}
