package app.midi;

import android.widget.SeekBar;

import com.garvovex.edit.music.musicbook.MidiPlayer;
import com.garvovex.edit.music.ui.activity.CutMusicTimeActivity;

/**
 * Seek bar listener shared by several screens; action selects the screen. Action 1 is the cut
 * screen, whose seek bar works in milliseconds: while the thumb is held the playback timer leaves
 * the bar alone, and on release the player seeks to the chosen position.
 * Action 0 is the piano's MidiPlayer, whose seek bar works in pulses: on release it moves there.
 * Action 2 (SeekBarFactory) is not handled yet.
 */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Object target;
    public final int action;

    public SeekListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (action == 1) {
            ((CutMusicTimeActivity) target).setStartTouchProgress(true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (action == 0) {
            ((MidiPlayer) target).seekTo(seekBar.getProgress());
        }
        if (action == 1) {
            CutMusicTimeActivity activity = (CutMusicTimeActivity) target;
            activity.setStartTouchProgress(false);
            activity.getExoPlayerUtils().seekTo(seekBar.getProgress());
            activity.syncWavePosition();
        }
    }
}
