package com.garvovex.edit.music.musicbook;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.garvovex.edit.music.musicbook.bean.MidiOptions;
import com.garvovex.edit.music.musicbook.piano.Piano;
import com.garvovex.edit.music.ui.activity.PianoActivity;
import com.garvovex.multitools.R;
import com.mikepenz.materialdrawer.b_2;

import app.midi.ControlClickListener;
import app.midi.MidiSource;
import app.midi.SeekListener;
import app.midi.SheetUpdateRequestListener;
import app.midi.TickRunnable;

public class MidiPlayer extends LinearLayout {
    public static final int INITIAL_STATE = 0;
    public final Activity activity;
    public final MediaPlayer mediaPlayer;
    public TextView versionText;
    public MidiSource playbackController;
    public MidiOptions options = null;
    public SeekBar seekBar;
    public SheetMusic sheet = null;
    public int playState;
    /**
     * Uptime stops during deep sleep, so this time base does not count time the device spent
     * asleep.
     */
    public long startTime = SystemClock.uptimeMillis();
    public double position = 0.0;
    public double lastPosition = 0.0;
    public double lastTime;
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

    public MidiPlayer(PianoActivity activity) {
        super(activity);
        this.activity = activity;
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
        // The button starts selected to match full volume, so the first click mutes.
        volumeButton.setSelected(true);
        volumeButton.setOnClickListener(new ControlClickListener(this, 2));
        versionText.setText(Utils.getApp().getString(R.string.app_name) + " 1.0");
        seekBar.setOnSeekBarChangeListener(new SeekListener(
                this, 0
        ));
        // The no-argument Handler binds to the current thread's Looper, so the view must be built
        // on a Looper thread such as the UI thread.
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
        // State 1 is both the constructor's state and the stopped state.
        playState = 1;
        // Drops a queued stopTask so it cannot fire after this stop has already run.
        handler.removeCallbacks(stopTask);
        applySheetPosition();
        resetPosition();
        setVisibility(VISIBLE);
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // Stop then reset puts MediaPlayer back into its idle state, where a new data source
            // can be set.
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }

    public final void applySheetPosition() {
        sheet.d(-10, (int) cursorOffset, 3);
        sheet.d(-10, (int) lastPosition, 3);
        piano.getClass();
        piano.getClass();
    }

    public final void handleStateChange() {
        // Nothing happens until both a source and a sheet are attached, whatever the play state
        // is.
        if (playbackController != null && sheet != null) {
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
        // index, e.g. 480 * 2 = 960; otherwise 0. The options, playbackController and sheet fields
        // must already be set.
        position = options.playMeasuresInLoop ? playbackController.getTime().getMeasure() * options.playMeasuresInLoopStart : 0.0;
        lastPosition = position;
        cursorOffset = -10.0;
        // The position is truncated to an int when it is passed to the sheet.
        sheet.d((int) position, (int) cursorOffset, 1);

        piano.getClass();
    }

    public final void updateTrackAlpha() {
        pianoIcon.setAlpha(options.showPiano ? 1.0F : 0.5F);

        boolean[] tracks = options.tracks;
        // A missing track index counts as off, so an empty or one-element tracks array dims the
        // matching label to 0.5 instead of throwing.
        float alpha2 = 1 < tracks.length && tracks[1] ? 1.0F : 0.5F;
        float alpha1 = tracks.length > 0 ? (!tracks[0] ? 0.5F : 1.0F) : 0.5F;

        track1Label.setAlpha(alpha2);
        track0Label.setAlpha(alpha1);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setSheetUpdateRequestListener(SheetUpdateRequestListener listener) {
    }

    public void setDrawer(b_2 drawer) {
    }

    @Override
    public void setVisibility(int visibility) {
        // This runs on every visibility change, including the one made by stopPlayback.
        super.setVisibility(visibility);
        if (this.sheet != null) {
            sheet.p = null;
            sheet.l(sheet.x, sheet.y);
        }
    }
}
