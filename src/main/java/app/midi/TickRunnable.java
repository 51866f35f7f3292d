package app.midi;

import com.garvovex.edit.music.musicbook.MidiPlayer;

/**
 * The player's timed steps; kind selects the step. 0 is the playback timer: it moves the position
 * on, shades the sheet and runs again until the end. 1 finishes a pause and shades the sheet at
 * the paused position. 2 stops at the end of the file.
 */
public final class TickRunnable implements Runnable {
    public final MidiPlayer player;
    public final int kind;

    public TickRunnable(MidiPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                player.tick();
                break;
            case 1:
                player.finishPause();
                break;
            default:
                player.stopPlayback();
                break;
        }
    }
}
