/*
 * Marks the main screen as the origin, then asks MainFragment to request permission.
 */
package com.garvovex.edit.music.ui.fragment


internal class FromMainClick(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.from = "MAIN"
        MainFragment.requestPermission(fragment)
    }
}
