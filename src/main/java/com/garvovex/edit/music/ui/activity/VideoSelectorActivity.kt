/*
 * Opens a video-picking screen with a titled bar whose back action finishes the activity. The body
 * is filled by placing a VideoFilesFragment into the R.id.video_selector container.
 */
package com.garvovex.edit.music.ui.activity

import androidx.fragment.app.FragmentTransaction
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseAppCompatActivity
import com.garvovex.edit.music.databinding.ActivityVideoSelectorBinding
import com.garvovex.edit.music.ui.fragment.VideoFilesFragment
import com.garvovex.edit.music.ui.theme.setTitleBar

class VideoSelectorActivity : BaseAppCompatActivity<ActivityVideoSelectorBinding>() {
    override fun initViews() {
        this.binding.toolbar.setContent {
            setTitleBar(
                title = getString(R.string.video_music_seek_video_title),
                confirmVisible = false,
                navigationClick = { finish() }
            )
        }
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        val videoFilesFragment: VideoFilesFragment = VideoFilesFragment()
        // fromType is set on the instance before the transaction commits, so the fragment already
        // holds it when the fragment manager attaches it.
        videoFilesFragment.fromType = 0
        // replace removes any fragment already in the container, and commit schedules the change
        // instead of running it immediately.
        ft.replace(R.id.video_selector, videoFilesFragment).commit()
    }

    override fun getBindings(): ActivityVideoSelectorBinding =
        ActivityVideoSelectorBinding.inflate(layoutInflater)
}
