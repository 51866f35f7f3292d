/*
 * Runs one deferred UI action against the stored activity, chosen by kind. Kinds 0 to 2 hand the
 * activity to helpers for a separation failure, a recording visualizer reset and a splash-to-main
 * launch. Any other kind scrolls PianoActivity's keyboard by one step and requests a redraw.
 */
package com.garvovex.edit.music.ui.activity;

import com.garvovex.edit.music.base.BaseActivity;
import com.garvovex.edit.music.databinding.ActivityPianoBinding;
import com.garvovex.edit.music.piano.PianoKeyBoard;

public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final BaseActivity activity;

    public ActivityRunnable(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The stored activity is cast per kind, so a mismatched pair throws ClassCastException
        // when the runnable runs.
        switch (this.kind) {
            case 0:
                MusicSeparationActivity$separation$2.notifyFailure((MusicSeparationActivity) this.activity);
                return;
            case 1:
                RecordingActivity$AudioVisualizer$1.resetVisualizer((RecordingActivity) this.activity);
                return;
            case 2:
                SplashActivity$startMain$2.launchMainIfIdle((SplashActivity) this.activity);
                return;
            default:
                // Every kind of 3 or more lands here.
                PianoActivity pianoActivity = (PianoActivity) this.activity;
                int i2 = PianoActivity.DEFAULT_VALUE;
                PianoKeyBoard pianoKeyBoard = ((ActivityPianoBinding) pianoActivity.getBinding()).pianoKeyBoard;
                // Normally offsetX moves down by one stepWidth, but it is clamped to -maxOffset.
                // With stepWidth 100 and maxOffset 500, an offsetX of -450 becomes -500 instead of
                // -550, while -350 becomes -450.
                if (pianoKeyBoard.stepWidth - pianoKeyBoard.offsetX > pianoKeyBoard.maxOffset) {
                    pianoKeyBoard.offsetX = -pianoKeyBoard.maxOffset;
                } else {
                    pianoKeyBoard.offsetX -= pianoKeyBoard.stepWidth;
                }
                // postInvalidate requests a redraw from any thread, so the new offset shows on a
                // later frame.
                pianoKeyBoard.postInvalidate();
                return;
        }
    }
}
