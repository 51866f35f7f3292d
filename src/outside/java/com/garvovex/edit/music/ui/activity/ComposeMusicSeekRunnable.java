/*
 * Scrolls the compose screen's second track list and plays the timeline from a given point. The
 * scroll covers scrollDx pixels with linear interpolation and takes offset minus position
 * milliseconds. Playback runs from position, truncated to a long, up to time.
 */
package com.garvovex.edit.music.ui.activity;

import android.view.animation.LinearInterpolator;

import com.garvovex.edit.music.databinding.ActivityComposeMusicBinding;

public final class ComposeMusicSeekRunnable implements Runnable {
    public final ComposeMusicActivity activity;
    public final int offset;
    public final float position;
    public final int scrollDx;
    public final long time;

    public ComposeMusicSeekRunnable(ComposeMusicActivity activity, int scrollDx, int offset, float position, long time) {
        this.activity = activity;
        this.scrollDx = scrollDx;
        this.offset = offset;
        this.position = position;
        this.time = time;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ComposeMusicActivity composeMusicActivity = this.activity;
        int itemCount = this.scrollDx;
        int offset = this.offset;
        float f = this.position;
        // With offset 5000 and position 1200.5, the scroll takes 3799 ms (3799.5 truncated) and
        // playback runs from 1200 to time.
        long length = this.time;
        ((ActivityComposeMusicBinding) composeMusicActivity.getBinding()).recyclerView2.smoothScrollBy(itemCount, 0, new LinearInterpolator(), (int) (((float) offset) - f));
        composeMusicActivity.getMEditor().playTimeLine((long) f, length);
    }
}
