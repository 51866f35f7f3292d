/*
 * Plays a MIDI song and keeps a sheet-music view and a seek bar in step with it. The song's bytes
 * are copied to a cache file and played through Android's MediaPlayer, while the player works out
 * a position in pulses from elapsed uptime. play() posts a task to the shared handler, and tick()
 * moves the position forward every 100 ms. At the end of the song it either jumps back to the loop
 * start or posts the stop task. The playState field controls each entry point: 1 after a stop, 2
 * while playing, 5 while a pause is pending and 3 once paused. The options, midiSource, sheet and
 * piano fields must all be set before prepare() or play() is called.
 */
package com.garvovex.edit.music.musicbook;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.blankj.utilcode.util.Utils;
import com.garvovex.edit.music.musicbook.bean.MidiOptions;
import com.garvovex.edit.music.musicbook.piano.Piano;
import com.garvovex.edit.music.ui.activity.PianoActivity;
import com.garvovex.edit.music.R;

import app.midi.ControlClickListener;
import app.midi.MidiSource;
import app.midi.SeekListener;
import app.midi.TickRunnable;

/**
 * Each button in the inflated layout gets a ControlClickListener with its own integer code.
 * startTask is posted by play() and posted again by tick(), pauseTask is posted by pause(), and
 * stopTask is posted by tick() when the song ends without looping.
 */
public class MidiPlayer extends LinearLayout {
    public static final int INITIAL_STATE = 0;
    public final Activity activity;
    public final MediaPlayer mediaPlayer;
    public TextView versionText;
    public MidiSource midiSource;
    public MidiOptions options = null;
    public SeekBar seekBar;
    public SheetMusic sheet = null;
    /**
     * Set to 1 by the constructor and stopPlayback, 2 by play, 5 by pause and 3 by finishPause.
     */
    public int playState;
    public long startTime = SystemClock.uptimeMillis();
    /**
     * The position is measured in MIDI pulses. lastPosition keeps the previous value so the sheet
     * can shade the span between the two.
     */
    public double position = 0.0;
    public double lastPosition = 0.0;
    public double lastTime;
    /**
     * -10 is the value that resetPosition restores.
     */
    public double cursorOffset = -10.0;
    public TextView track1Label;
    public TextView track0Label;
    public TextView loopLabel;
    public ImageView pianoIcon;
    public Piano piano;
    public Handler handler;
    public final TickRunnable startTask = new TickRunnable(this, 0);
    public final TickRunnable pauseTask = new TickRunnable(this, 1);
    public final TickRunnable stopTask = new TickRunnable(this, 2);
    /** The position and uptime that the playback timer counts from. */
    public double startPulse = 0.0;
    public boolean mediaPrepared;
    public boolean mediaStarted;

    public MidiPlayer(PianoActivity activity) {
        super(activity);
        this.activity = activity;
        // Starting in state 1 makes the first play() reset the position to the start or to the
        // loop start.
        playState = 1;
        View.inflate(activity, R.layout.player, this);

        View previousButton = (ImageView) findViewById(R.id.prev_song);
        View playButton = (ImageView) findViewById(R.id.play_song);
        View pauseButton = (ImageView) findViewById(R.id.pause_song);
        View stopButton = (ImageView) findViewById(R.id.stop_song);
        View loopButton = (ImageView) findViewById(R.id.repeat_song);
        View sheetmusicButton = (ImageView) findViewById(R.id.sheet_mode);
        View tempoButton = (ImageView) findViewById(R.id.speed);
        var volumeButton = (ImageView) findViewById(R.id.volume);
        track1Label = findViewById(R.id.song_track_1);
        track0Label = findViewById(R.id.right_hand);
        loopLabel = findViewById(R.id.repeat_duration);
        pianoIcon = findViewById(R.id.piano_icon);
        versionText = findViewById(R.id.version);
        seekBar = findViewById(R.id.seekBar1);
        previousButton.setOnClickListener(new ControlClickListener(this, 0));
        playButton.setOnClickListener(new ControlClickListener(this, 3));
        pauseButton.setOnClickListener(new ControlClickListener(this, 4));
        stopButton.setOnClickListener(new ControlClickListener(this, 5));
        loopButton.setOnClickListener(new ControlClickListener(this, 6));
        sheetmusicButton.setOnClickListener(new ControlClickListener(this, 7));
        tempoButton.setOnClickListener(new ControlClickListener(this, 8));
        loopLabel.setOnClickListener(new ControlClickListener(this, 9));
        track1Label.setOnClickListener(new ControlClickListener(this, 10));
        track0Label.setOnClickListener(new ControlClickListener(this, 11));
        pianoIcon.setOnClickListener(new ControlClickListener(this, 1));
        // Selected means sound on, so the first tap of the volume button mutes playback.
        volumeButton.setSelected(true);
        volumeButton.setOnClickListener(new ControlClickListener(this, 2));
        versionText.setText(Utils.getApp().getString(R.string.app_name) + " 1.0");
        seekBar.setOnSeekBarChangeListener(new SeekListener(
                this, 0
        ));
        // A Handler created with no arguments uses the constructing thread's looper, so every
        // posted task runs on that thread.
        handler = new Handler();
        mediaPlayer = new MediaPlayer();
        setBackgroundColor(Color.BLACK);
    }

    public static void toggleVolume(MidiPlayer player, View view) {
        player.setVolume(view);
    }

    // Toggles the button's selection; a previously selected button mutes playback
    private void setVolume(View button) {
        boolean wasSelected = button.isSelected();
        button.setSelected(!wasSelected);
        if (wasSelected) {
            setVolume(0f);
        } else {
            setVolume(1f);
        }
    }

    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public final void stopPlayback() {
        playState = 1;
        handler.removeCallbacks(stopTask);
        applySheetPosition();
        resetPosition();
        // This goes through the setVisibility override, which rebuilds the sheet bitmap.
        setVisibility(VISIBLE);
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // stop() then reset() returns the MediaPlayer to its idle state. mediaPrepared is
            // therefore cleared, and the next play() copies and prepares the file again.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPrepared = false;
        }
    }

    public final void applySheetPosition() {
        sheet.shadeNotes(-10, (int) cursorOffset, 3);
        sheet.shadeNotes(-10, (int) lastPosition, 3);
        piano.getClass();
        piano.getClass();
    }

    /**
     * Used by rewind. A stopped player only returns to the start, while a playing, pausing or
     * paused player goes through stopPlayback, which leaves playState at 1.
     */
    public final void handleStateChange() {
        if (midiSource != null && sheet != null) {
            switch (playState) {
                case 1:
                    applySheetPosition();
                    resetPosition();
                    break;
                case 2:
                case 4:
                case 5:
                    playState = 4;
                    stopPlayback();
                    break;
                case 3:
                    stopPlayback();
                    break;
                default:
                    break;
            }
        }
    }

    public final void resetPosition() {
        // The start is the loop's first measure when looping is on: measure value times loop start
        // index, e.g. 480 * 2 = 960; otherwise 0. The options, midiSource and sheet fields
        // must already be set.
        position = options.playMeasuresInLoop ? midiSource.getTime().getMeasure() * options.playMeasuresInLoopStart : 0.0;
        lastPosition = position;
        cursorOffset = -10.0;
        sheet.shadeNotes((int) position, (int) cursorOffset, 1);

        piano.getClass();
    }

    /**
     * A track index missing from the options array is dimmed just like a hidden track. For
     * example, a one-track song always dims the track-1 label.
     */
    public final void updateTrackAlpha() {
        pianoIcon.setAlpha(options.showPiano ? 1.0F : 0.5F);

        boolean[] tracks = options.tracks;
        float alpha2 = 1 < tracks.length && tracks[1] ? 1.0F : 0.5F;
        float alpha1 = tracks.length > 0 ? (!tracks[0] ? 0.5F : 1.0F) : 0.5F;

        track1Label.setAlpha(alpha2);
        track0Label.setAlpha(alpha1);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setVisibility(int visibility) {
        // Clearing the bitmap makes the sheet render afresh at its current target point whenever
        // visibility changes.
        super.setVisibility(visibility);
        if (this.sheet != null) {
            sheet.bitmap = null;
            sheet.renderBitmap(sheet.targetX, sheet.targetY);
        }
    }

    /** Pulses that pass in one millisecond at the chosen speed. */
    public final double pulsesPerMs() {
        // For example, a base rate of 0.96 pulses per ms at a tempo of 50 gives 0.48.
        return midiSource.getTime().pulsesPerMs() * options.tempoPercent / 100.0;
    }

    /** Gets a newly attached file ready: the media player loads it and the sheet shows the start. */
    public final void prepare() {
        prepareMedia();
        seekBar.setMax(midiSource.getTotalPulses());
        seekBar.setProgress(0);
        resetPosition();
        updateLoopLabel();
    }

    // The media player plays the file itself, from a copy in the cache folder
    private void prepareMedia() {
        try {
            // The same cache file is overwritten for each song.
            File file = new File(activity.getCacheDir(), "piano_play.mid");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(midiSource.data);
            }
            // reset() is needed because setDataSource only works on an idle MediaPlayer. prepare()
            // then loads the file synchronously on the calling thread.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.getPath());
            mediaPlayer.prepare();
            mediaPrepared = true;
        } catch (IOException e) {
            Log.e("MidiPlayer", "can't play " + midiSource.fileName, e);
            mediaPrepared = false;
        }
        // Cleared so that the next tick seeks the media to the current position before starting
        // it.
        mediaStarted = false;
    }

    public final void play() {
        // Returning while in state 2 stops a second tap of play from starting a second tick chain.
        if (midiSource == null || sheet == null || playState == 2) {
            return;
        }
        // Coming from a pause (state 3), the position is kept and playback resumes there.
        if (playState == 1) {
            resetPosition();
        }
        if (!mediaPrepared) {
            prepareMedia();
        }
        startPulse = position;
        // the first tick comes after the start delay, and the time counts from then
        startTime = SystemClock.uptimeMillis() + options.delayStartInterval;
        playState = 2;
        // Removing any pending copy first leaves only one start task queued.
        handler.removeCallbacks(startTask);
        handler.postDelayed(startTask, options.delayStartInterval);
    }

    public final void tick() {
        if (midiSource == null || sheet == null || playState != 2) {
            return;
        }
        if (!mediaStarted && mediaPrepared) {
            // The seek uses the unscaled pulse rate because the file's own timeline runs at normal
            // speed; the speed change comes from PlaybackParams. For example, position 960 at 0.96
            // pulses per ms seeks to 1000 ms.
            mediaPlayer.seekTo((int) (position / midiSource.getTime().pulsesPerMs()));
            mediaPlayer.start();
            // Only the speed is set; the player keeps its other playback settings
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(options.tempoPercent / 100f));
            mediaStarted = true;
        }
        lastPosition = position;
        // For example, startPulse 960 with 500 ms elapsed at 0.48 pulses per ms gives 960 + 240 =
        // 1200. The max(0) keeps the position from falling behind startPulse if a tick runs before
        // startTime, which play() sets ahead by the start delay.
        position = startPulse + Math.max(0L, SystemClock.uptimeMillis() - startTime) * pulsesPerMs();
        sheet.shadeNotes((int) position, (int) lastPosition, 2);
        seekBar.setProgress((int) position);
        if (position >= midiSource.getTotalPulses()) {
            if (options.playMeasuresInLoop) {
                // back to the loop's first measure
                position = midiSource.getTime().getMeasure() * options.playMeasuresInLoopStart;
                startPulse = position;
                startTime = SystemClock.uptimeMillis();
                if (mediaPrepared) {
                    mediaPlayer.seekTo((int) (position / midiSource.getTime().pulsesPerMs()));
                }
            } else {
                handler.post(stopTask);
                return;
            }
        }
        // Posting the task again after 100 ms keeps the loop running. The early returns above, and
        // any state other than 2, end it.
        handler.postDelayed(startTask, 100L);
    }

    public final void pause() {
        if (playState != 2) {
            return;
        }
        // State 5 marks a pause that has been requested but not yet carried out; the media is only
        // paused when finishPause runs.
        playState = 5;
        handler.removeCallbacks(startTask);
        handler.post(pauseTask);
    }

    /** Ends a pause and shades the sheet at the paused position. */
    public final void finishPause() {
        // Outside state 5 only the sheet is shaded again, so a repeated call changes no state.
        if (playState == 5) {
            if (mediaPrepared && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaStarted = false;
            playState = 3;
        }
        if (sheet != null) {
            sheet.shadeNotes((int) position, -1, 3);
        }
    }

    /** Back to the start, playing on if it was playing. */
    public final void rewind() {
        boolean wasPlaying = playState == 2;
        handleStateChange();
        if (wasPlaying) {
            play();
        }
    }

    /** Moves to a pulse chosen on the seek bar. */
    public final void seekTo(int pulse) {
        if (midiSource == null || sheet == null) {
            return;
        }
        // While paused, only the position moves here. The media is seeked from it on the next
        // tick, because finishPause clears mediaStarted.
        position = pulse;
        lastPosition = pulse;
        if (playState == 2) {
            // Resetting the timer base stops tick from adding the time played before the seek.
            startPulse = pulse;
            startTime = SystemClock.uptimeMillis();
            if (mediaPrepared) {
                mediaPlayer.seekTo((int) (pulse / midiSource.getTime().pulsesPerMs()));
            }
        }
        sheet.shadeNotes(pulse, -1, 1);
    }

    /** Steps the speed through 50, 75, 100, 125 and 150 percent. */
    public final void nextSpeed() {
        int[] speeds = {50, 75, 100, 125, 150};
        // A tempo not in the list falls back to 50. The modulus wraps 150 to 50, and 100 steps to
        // 125.
        int next = speeds[0];
        for (int i = 0; i < speeds.length; i++) {
            if (speeds[i] == options.tempoPercent) {
                next = speeds[(i + 1) % speeds.length];
            }
        }
        options.tempoPercent = next;
        if (playState == 2) {
            // Resetting the timer base keeps the time already played from being counted again at
            // the new rate.
            startPulse = position;
            startTime = SystemClock.uptimeMillis();
        }
        // A player that is not playing is skipped here; tick applies the speed when it next starts
        // the media.
        if (mediaPrepared && mediaPlayer.isPlaying()) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(next / 100f));
        }
    }

    /** Steps the loop's first measure on, back to the first after the last. */
    public final void nextLoopStart() {
        int measure = midiSource.getTime().getMeasure();
        // This is ceiling division: a total of 5000 pulses with a 1920-pulse measure gives 6919 /
        // 1920 = 3 measures, so the start steps 0, 1, 2, 0. Math.max keeps the count at least 1,
        // so an empty song does not make the modulus zero.
        int measures = Math.max(1, (midiSource.getTotalPulses() + measure - 1) / measure);
        options.playMeasuresInLoopStart = (options.playMeasuresInLoopStart + 1) % measures;
        updateLoopLabel();
    }

    public final void updateLoopLabel() {
        // The start measure is stored zero-based and shown one-based.
        loopLabel.setText(String.valueOf(options.playMeasuresInLoopStart + 1));
        loopLabel.setAlpha(options.playMeasuresInLoop ? 1.0F : 0.5F);
    }

    /** Shows or hides a track on the sheet. */
    public final void toggleTrack(int track) {
        // An index beyond the options array is ignored.
        if (track >= options.tracks.length) {
            return;
        }
        options.tracks[track] = !options.tracks[track];
        updateTrackAlpha();
        // The sheet is reloaded with the changed options, then shaded at the current position.
        sheet.load(midiSource, options);
        sheet.shadeNotes((int) position, -1, 3);
    }
}
