/*
 * Switches the main screen to the media tab by selecting that bottom-navigation item and moving
 * the pager to page 2.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.R
import com.garvovex.edit.music.databinding.ActivityNewMainBinding

internal class NewMainActivityRequestMediaTabPermission1(
    @JvmField
    val activity: NewMainActivity,
) : () -> Unit {
    override operator fun invoke() {
        (activity.binding as ActivityNewMainBinding).bottomNavigation.selectedItemId = R.id.media
        (activity.binding as ActivityNewMainBinding).viewPager.setCurrentItem(2, false)
    }
}
