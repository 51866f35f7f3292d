/*
 * Top-panel click handler: sets the fragment's from to "MAIN", then calls requestPermission.
 */
package com.garvovex.edit.music.ui.fragment

internal class MainFragmentInitEditViewOnClick(
    private val fragment: MainFragment
) : () -> Unit {

    override fun invoke() {
        fragment.from = "MAIN"
        fragment.requestPermission()
    }
}
