package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.base.BaseAppCompatActivity
import com.garvovex.edit.music.databinding.ActivityNewMainBinding

/**
 * The main screen: pages in a ViewPager2 with a bottom navigation, and a Compose host for its
 * dialogs and the mini player.
 */
class NewMainActivity : BaseAppCompatActivity<ActivityNewMainBinding>() {

    override fun getBindings(): ActivityNewMainBinding = ActivityNewMainBinding.inflate(layoutInflater)

    override fun initViews() {
    }
}
