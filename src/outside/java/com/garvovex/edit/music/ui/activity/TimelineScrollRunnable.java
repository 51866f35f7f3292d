/*
 * When run, starts a horizontal scroll of the compose grid and timeline playback together. The
 * scroll distance in pixels and its duration in milliseconds come from the constructor. The linear
 * interpolator keeps the scroll speed constant for the whole duration.
 */
package com.garvovex.edit.music.ui.activity;

import android.view.animation.LinearInterpolator;

import com.garvovex.edit.music.databinding.ActivityComposeMusicBinding;

public final class TimelineScrollRunnable implements Runnable {
    public final ComposeMusicActivity activity;
    public final int scrollDistance;
    public final int scrollDuration;
    public final long playPositionMs;

    @Override
    public void run() {
        ComposeMusicActivity composeMusicActivity = this.activity;
        ((ActivityComposeMusicBinding) composeMusicActivity.getBinding()).recyclerView.smoothScrollBy(this.scrollDistance, 0, new LinearInterpolator(), this.scrollDuration);
        // Playback covers the timeline from 0 to playPositionMs. The scroll request is issued just
        // before it.
        composeMusicActivity.getMEditor().playTimeLine(0L, this.playPositionMs);
    }

    public TimelineScrollRunnable(ComposeMusicActivity composeMusicActivity, int scrollDistance, int scrollDuration, long playPositionMs) {
        this.activity = composeMusicActivity;
        this.scrollDistance = scrollDistance;
        this.scrollDuration = scrollDuration;
        this.playPositionMs = playPositionMs;
    }
}
