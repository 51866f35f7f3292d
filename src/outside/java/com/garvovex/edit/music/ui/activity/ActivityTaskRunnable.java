/*
 * Runs one of three UI tasks on a given activity, chosen by the integer type fixed at
 * construction. Types 0 and 1 hand the activity to helpers for the music-separation and recording
 * screens. Any other type adjusts the piano keyboard's scroll offset and asks for a redraw. Each
 * branch casts the activity to the class it expects, so a type paired with the wrong activity
 * makes run() throw ClassCastException.
 */
package com.garvovex.edit.music.ui.activity;

import com.garvovex.edit.music.base.BaseActivity;
import com.garvovex.edit.music.databinding.ActivityPianoBinding;
import com.garvovex.edit.music.piano.PianoKeyBoard;

public final class ActivityTaskRunnable implements Runnable {
    public final int type;
    public final BaseActivity activity;

    public ActivityTaskRunnable(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        switch (this.type) {
            case 0:
                MusicSeparationActivity$separation$2.showCompleteToast((MusicSeparationActivity) baseActivity);
                return;
            case 1:
                RecordingActivity$AudioVisualizer$1.resetVisualizer((RecordingActivity) baseActivity);
                return;
            default:
                PianoActivity pianoActivity = (PianoActivity) baseActivity;
                int i = PianoActivity.ZERO_INDEX;
                PianoKeyBoard pianoKeyBoard = ((ActivityPianoBinding) pianoActivity.getBinding()).pianoKeyBoard;
                float touchStart = pianoKeyBoard.touchStart;
                float scrollOffset = pianoKeyBoard.scrollOffset;
                float scrollDelta = pianoKeyBoard.scrollDelta;
                // The new offset depends on how 2*touchStart - scrollOffset compares with
                // scrollDelta. With touchStart 100, offset 50 and delta 80, the test is 150 > 80,
                // so the offset becomes 20. With touchStart 10, offset 50 and delta 80, the test
                // is -30, so the offset becomes 40.
                if ((2.0f * touchStart) - scrollOffset > scrollDelta) {
                    pianoKeyBoard.scrollOffset = touchStart - scrollDelta;
                } else {
                    pianoKeyBoard.scrollOffset = scrollOffset - touchStart;
                }
                pianoKeyBoard.postInvalidate();
                return;
        }
    }
}
