/*
 * Reacts to taps on child views of a video list item in VideoFilesFragment, branching on the
 * fragment's fromType. Type 1 pauses any playing music and plays the video in ExoPlayerActivity.
 * Any other type stores the item in the fragment's selectVideo holder and asks it to show the edit
 * dialog.
 */
package com.garvovex.edit.music.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easy.exoplayer.activity.ExoPlayerActivity;
import com.garvovex.edit.music.bean.VideoInfo;
import com.garvovex.edit.music.manager.MusicPlayerManager;

public final class VideoFilesItemClickListener implements BaseQuickAdapter.OnItemChildClickListener<VideoInfo> {
    public final VideoFilesFragment fragment;

    public VideoFilesItemClickListener(VideoFilesFragment videoFilesFragment) {
        this.fragment = videoFilesFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<VideoInfo, ?> baseQuickAdapter, View view, int i) {
        VideoFilesFragment videoFilesFragment = this.fragment;
        // The item may be null, as the null checks below allow; playing then passes null url and
        // name extras.
        VideoInfo item = baseQuickAdapter.getItem(i);
        if (videoFilesFragment.getFromType() == 1) {
            Context context = videoFilesFragment.requireContext();
            String path = item != null ? item.getPath() : null;
            String name = item != null ? item.getName() : null;
            MusicPlayerManager helper = MusicPlayerManager.INSTANCE;
            // Background music is paused first so it does not play over the video.
            if (helper.isPlaying()) {
                helper.pause();
            }
            Intent intent = new Intent(context, ExoPlayerActivity.class);
            intent.putExtra("url", path);
            intent.putExtra("name", name);
            context.startActivity(intent);
        } else {
            videoFilesFragment.getSelectVideo().setValue(item);
            videoFilesFragment.getShowEditDialog().setValue(Boolean.TRUE);
        }
    }
}
