package com.garvovex.edit.music.musicbook.piano;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.garvovex.edit.music.ui.activity.PianoActivity;

import tasks.IndexedTask;

/**
 * Key sizes are static, so every Piano shares them and the most recent measure pass overwrites
 * them for all instances.
 */
public class Piano extends SurfaceView implements SurfaceHolder.Callback {
    public static int whiteKeyWidth;
    public static int whiteKeyHeight;
    public static int blackKeyWidth;
    public static int blackKeyHeight;
    public static int halfKeyWidth;

    public static int[] blackKeyXs;
    public static int viewWidth;
    public final Paint paint;
    public Bitmap bitmap;
    public Canvas canvas;
    public boolean surfaceReady;
    public final int darkColor;
    public final int mediumColor;
    public final int lightColor;

    public Piano(PianoActivity pianoActivity) {
        super(pianoActivity);
        whiteKeyWidth = 0;
        // Stays null until onMeasure runs, so the black key edges cannot be read before the first
        // measure.
        blackKeyXs = null;
        Paint paint2 = new Paint();
        paint = paint2;
        paint2.setAntiAlias(false);
        paint2.setTextSize(9.0f);
        this.darkColor = Color.rgb(16, 16, 16);
        this.mediumColor = Color.rgb(90, 90, 90);
        this.lightColor = Color.rgb(200, 200, 200);
        Color.rgb(210, 205, 220);
        Color.rgb(150, 200, 220);
        getHolder().addCallback(this);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        viewWidth = View.MeasureSpec.getSize(i);
        // 44 white keys across the full width, kept even so halves divide cleanly
        Piano.whiteKeyWidth = (int) (viewWidth / 44.0d);
        if (Piano.whiteKeyWidth % 2 != 0) {
            Piano.whiteKeyWidth--;
        }
        // For example, a width of 1080 gives a key of 24, a half of 12, a white height of 120 and
        // a black height of 66 (600 / 9, truncated).
        Piano.halfKeyWidth = Piano.whiteKeyWidth / 2;
        Piano.whiteKeyHeight = Piano.whiteKeyWidth * 5;
        Piano.blackKeyWidth = Piano.halfKeyWidth;
        Piano.blackKeyHeight = Piano.whiteKeyHeight * 5 / 9;
        // left and right edges of the black keys within one octave
        blackKeyXs = new int[10];
        // This is a quarter of a white key; with a key of 24 it is 6, which makes edges 0 and 1
        // equal to 17 and 29.
        int i3 = Piano.halfKeyWidth / 2;
        blackKeyXs[0] = (Piano.whiteKeyWidth - i3) - 1;
        blackKeyXs[1] = (Piano.whiteKeyWidth + i3) - 1;
        blackKeyXs[2] = (Piano.whiteKeyWidth * 2) - i3;
        blackKeyXs[3] = (Piano.whiteKeyWidth * 2) + i3;
        blackKeyXs[4] = (Piano.whiteKeyWidth * 4) - i3 - 1;
        blackKeyXs[5] = (Piano.whiteKeyWidth * 4) + i3 - 1;
        blackKeyXs[6] = (Piano.whiteKeyWidth * 5) - i3;
        blackKeyXs[7] = (Piano.whiteKeyWidth * 5) + i3;
        blackKeyXs[8] = (Piano.whiteKeyWidth * 6) - i3;
        blackKeyXs[9] = (Piano.whiteKeyWidth * 6) + i3;
        // The height is the white keys plus one and a half key widths; a key of 24 gives 36 + 120
        // = 156.
        int i4 = 0 + (Piano.halfKeyWidth * 3) + Piano.whiteKeyHeight;
        setMeasuredDimension(viewWidth, i4);
        // Widths under 88 px bring the key width down to 0 and the height with it, and
        // createBitmap rejects a zero height.
        this.bitmap = Bitmap.createBitmap(viewWidth, i4, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
        invalidate();
        // A new thread starts on every measure pass, as well as on each surface create and change.
        new Thread(new IndexedTask(this, 12)).start();
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        motionEvent.getActionMasked();
        // Returning true consumes every touch, so the rest of each gesture keeps coming to this
        // view.
        return true;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        new Thread(new IndexedTask(this, 12)).start();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.surfaceReady = true;
        // SurfaceView skips onDraw by default; this switches drawing back on once the surface
        // exists.
        setWillNotDraw(false);
        new Thread(new IndexedTask(this, 12)).start();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // surfaceReady is true only between surfaceCreated and surfaceDestroyed.
        this.surfaceReady = false;
    }
}
