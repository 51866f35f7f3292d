/*
 * When invoked, selects the media item in the bottom navigation and shows page 2 of the pager
 * without animating.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.R
import com.garvovex.edit.music.databinding.ActivityNewMainBinding

internal class NewMainActivityRequestPlayerPermission1(
    @JvmField
    val activity: NewMainActivity,
) : () -> Unit {
    override operator fun invoke() {
        (activity.binding as ActivityNewMainBinding).bottomNavigation.selectedItemId = R.id.media
        (activity.binding as ActivityNewMainBinding).viewPager.setCurrentItem(2, false)
    }
}
