/*
 * Serves VideoFilesFragment as both its pull-to-refresh listener and its item click listener. A
 * refresh reloads the list through loadData. A click on a non-null item posts it as a ("video",
 * item) pair on the "SELECT_FILE" LiveEventBus channel when fromType is 1. Otherwise it pauses
 * music and opens the video in ExoPlayerActivity, passing the path and name as the url and name
 * extras.
 */
package com.garvovex.edit.music.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easy.exoplayer.activity.ExoPlayerActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;
import com.garvovex.edit.music.bean.VideoInfo;
import com.garvovex.edit.music.manager.MusicPlayerManager;

import kotlin.Pair;

public final class VideoFilesListener implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener<VideoInfo> {
    public final VideoFilesFragment fragment;

    public VideoFilesListener(VideoFilesFragment videoFilesFragment) {
        this.fragment = videoFilesFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        this.fragment.loadData();
    }

    @Override
    public final void onClick(BaseQuickAdapter<VideoInfo, ?> baseQuickAdapter, View view, int i) {
        VideoFilesFragment videoFilesFragment = this.fragment;
        VideoInfo item = baseQuickAdapter.getItem(i);
        // A null item is ignored, so nothing is posted or started.
        if (item != null) {
            // Here fromType 1 means selecting a video, whereas in VideoFilesItemClickListener
            // fromType 1 means playing it.
            if (videoFilesFragment.getFromType() == 1) {
                // Selection mode: hand the chosen video back to the caller
                Observable observable = LiveEventBus.get("SELECT_FILE", Pair.class);
                // Receivers of SELECT_FILE get a Pair whose first element is the string "video"
                // and whose second element is the VideoInfo.
                observable.post(new Pair<>("video", item));
            } else {
                Context context = videoFilesFragment.requireContext();
                String path = item.getPath();
                String name = item.getName();
                MusicPlayerManager helper = MusicPlayerManager.INSTANCE;
                if (helper.isPlaying()) {
                    helper.pause();
                }
                Intent intent = new Intent(context, ExoPlayerActivity.class);
                intent.putExtra("url", path);
                intent.putExtra("name", name);
                context.startActivity(intent);
            }
        }
    }
}
