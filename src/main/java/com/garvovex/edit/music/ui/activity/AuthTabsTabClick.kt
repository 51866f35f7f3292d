/*
 * Click handler that passes its stored tab index to the tab-selection callback.
 */
package com.garvovex.edit.music.ui.activity

internal class AuthTabsTabClick(
    private val onTabSelected: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onTabSelected(index)
    }
}
