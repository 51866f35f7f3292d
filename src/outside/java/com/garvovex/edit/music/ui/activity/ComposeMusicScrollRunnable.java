/*
 * Starts timeline playback together with a matching horizontal scroll of the compose screen's
 * second track list. It scrolls by scrollDx pixels over duration milliseconds with a linear
 * interpolator, so the speed stays constant. Then it calls playTimeLine from 0 to position on the
 * activity's editor.
 */
package com.garvovex.edit.music.ui.activity;

import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovex.edit.music.databinding.ActivityComposeMusicBinding;

public final class ComposeMusicScrollRunnable implements Runnable {
    public final ComposeMusicActivity activity;
    public final int duration;
    public final long position;
    public final int scrollDx;

    public ComposeMusicScrollRunnable(ComposeMusicActivity activity, int scrollDx, int duration, long position) {
        this.activity = activity;
        this.scrollDx = scrollDx;
        this.duration = duration;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ComposeMusicActivity activity = this.activity;
        RecyclerView recyclerView = ((ActivityComposeMusicBinding) activity.getBinding()).recyclerView2;
        recyclerView.smoothScrollBy(this.scrollDx, 0, new LinearInterpolator(), this.duration);
        activity.getMEditor().playTimeLine(0L, this.position);
    }
}
