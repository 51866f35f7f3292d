/*
 * Routes a click on one of the MidiPlayer's controls to the player, by the kind fixed at
 * construction. Volume is handled at once; every other kind first needs the player's options, MIDI
 * source and sheet, and a click before all three exist does nothing. Flags such as piano and loop
 * are flipped in the shared options, then the matching view is refreshed.
 */
package app.midi;

import android.view.View;

import com.garvovex.edit.music.musicbook.MidiPlayer;

/**
 * Clicks on the player's controls; kind selects the control: 0 back to the start, 1 piano,
 * 2 volume, 3 play, 4 pause, 5 stop, 6 loop, 7 sheet, 8 speed, 9 loop start, 10 and 11 the two
 * track labels.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final MidiPlayer player;
    public final int kind;

    public ControlClickListener(MidiPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Volume is checked before the null guard, so it works even while no file is loaded.
        if (kind == 2) {
            MidiPlayer.toggleVolume(player, view);
            return;
        }
        // Every branch below reads options, midiSource or sheet, so a click before loading returns
        // here.
        if (player.options == null || player.midiSource == null || player.sheet == null) {
            return;
        }
        switch (kind) {
            case 0:
                player.rewind();
                break;
            case 1:
                player.options.showPiano = !player.options.showPiano;
                player.updateTrackAlpha();
                break;
            case 3:
                player.play();
                break;
            case 4:
                player.pause();
                break;
            case 5:
                player.handleStateChange();
                break;
            case 6:
                player.options.playMeasuresInLoop = !player.options.playMeasuresInLoop;
                // The loop button's selected state mirrors the new flag, so its look follows each
                // toggle.
                view.setSelected(player.options.playMeasuresInLoop);
                player.updateLoopLabel();
                break;
            case 7:
                // Sheet toggles between VISIBLE and GONE; an INVISIBLE sheet becomes VISIBLE.
                player.sheet.setVisibility(player.sheet.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case 8:
                player.nextSpeed();
                break;
            case 9:
                player.nextLoopStart();
                break;
            case 10:
                player.toggleTrack(1);
                break;
            // Kind 11 lands here, and so does any value not listed above.
            default:
                player.toggleTrack(0);
                break;
        }
    }
}
