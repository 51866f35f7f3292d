/*
 * A Runnable that passes its AudioVisualizeView to one screen's updateView helper, picked by type:
 * 0 for ChangeVolumeActivity, 1 for FadeInFadeOutActivity, and any other value for
 * SpeedAndPitchActivity.
 */
package com.garvovex.edit.music.ui.activity;

import com.zjy.audiovisualize.view.AudioVisualizeView;

public final class SetMusicPlayViewRunnable implements Runnable {
    /**
     * Values other than 0 and 1 go to the speed-and-pitch branch, so an unexpected type still
     * updates the view.
     */
    public final int type;
    public final AudioVisualizeView view;

    public SetMusicPlayViewRunnable(AudioVisualizeView audioVisualizeView, int i) {
        this.type=i;
        this.view=audioVisualizeView;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ChangeVolumeActivity$setMusicPlayView$4.updateView(this.view);
                return;
            case 1:
                FadeInFadeOutActivity$setMusicPlayView$4.updateView(this.view);
                return;
            default:
                SpeedAndPitchActivity$SetMusicPlayView$4.updateView(this.view);
                return;
        }
    }
}
