/*
 * Draws a static six-octave piano keyboard into an off-screen bitmap and copies it onto a
 * SurfaceView. onMeasure derives every key dimension from the measured width into static fields,
 * allocates the bitmap and its canvas, and starts a drawing thread. The surface callbacks start
 * more drawing threads as the surface appears or changes. drawKeys and onMeasure are both
 * synchronized on the view, so a drawing thread waits until the geometry and bitmap are fully
 * rebuilt. Touches are consumed but change nothing on screen.
 */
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

public class Piano extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Key dimensions in pixels are static, so every Piano instance shares them and the last
     * onMeasure sets them; each constructor resets whiteKeyWidth to zero, which keeps drawKeys
     * from drawing until onMeasure runs.
     */
    public static int whiteKeyWidth;
    public static int whiteKeyHeight;
    public static int blackKeyWidth;
    public static int blackKeyHeight;
    public static int halfKeyWidth;

    /**
     * Holds five left/right pairs at indices 2k and 2k+1, one pair per black key of an octave; the
     * constructor sets it to null and onMeasure fills it.
     */
    public static int[] blackKeyXs;
    public static int viewWidth;
    public final Paint paint;
    /**
     * Off-screen bitmap sized viewWidth by the frame height, replaced on every measure; canvas
     * draws into it and must always be the Canvas built on the current bitmap.
     */
    public Bitmap bitmap;
    public Canvas canvas;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; drawKeys checks it before locking the
     * surface canvas.
     */
    public boolean surfaceReady;
    /**
     * darkColor draws the frame and outlines, mediumColor shades black-key tips and the rule and
     * bars around the keys, and lightColor draws highlight lines beside dark edges.
     */
    public final int darkColor;
    public final int mediumColor;
    public final int lightColor;

    public Piano(PianoActivity pianoActivity) {
        super(pianoActivity);
        whiteKeyWidth = 0;
        blackKeyXs = null;
        Paint paint2 = new Paint();
        paint = paint2;
        // With anti-aliasing off, the one- and two-pixel outline offsets in drawKeys stay on exact
        // pixels and do not blend into their neighbours.
        paint2.setAntiAlias(false);
        paint2.setTextSize(9.0f);
        this.darkColor = Color.rgb(16, 16, 16);
        this.mediumColor = Color.rgb(90, 90, 90);
        this.lightColor = Color.rgb(200, 200, 200);
        Color.rgb(210, 205, 220);
        Color.rgb(150, 200, 220);
        // Without this registration surfaceCreated never runs, surfaceReady stays false and
        // drawKeys never paints.
        getHolder().addCallback(this);
    }

    @Override
    public final synchronized void onMeasure(int i, int i2) {
        // Only the width spec is read; the height spec is ignored and the height is computed from
        // the key size below.
        viewWidth = View.MeasureSpec.getSize(i);
        // 44 white keys across the full width, kept even so halves divide cleanly
        Piano.whiteKeyWidth = (int) (viewWidth / 44.0d);
        // Example: a width of 1080 gives 1080 / 44.0 = 24.5, truncated to 24, which is already
        // even; a width of 1100 gives 25, reduced to 24. A width below 44 gives 0, which makes
        // drawKeys skip drawing.
        if (Piano.whiteKeyWidth % 2 != 0) {
            Piano.whiteKeyWidth--;
        }
        Piano.halfKeyWidth = Piano.whiteKeyWidth / 2;
        Piano.whiteKeyHeight = Piano.whiteKeyWidth * 5;
        Piano.blackKeyWidth = Piano.halfKeyWidth;
        // With whiteKeyWidth 24: halfKeyWidth is 12, whiteKeyHeight 120, blackKeyWidth 12 and
        // blackKeyHeight 120 * 5 / 9 = 66 by integer division.
        Piano.blackKeyHeight = Piano.whiteKeyHeight * 5 / 9;
        // left and right edges of the black keys within one octave
        blackKeyXs = new int[10];
        // Black keys straddle the boundaries after white keys 1, 2, 4, 5 and 6 of the octave and
        // reach i3 to each side; the boundary after key 3 has none. The first and third pairs sit
        // one pixel further left. With width 24, i3 is 6, so the pairs start 17/29, 42/54 and
        // 89/101.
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
        // The height is the key height plus three half-key widths: one above for the top frame and
        // two below for the bottom frame and bars. In the example this is 120 + 36 = 156.
        int i4 = 0 + (Piano.halfKeyWidth * 3) + Piano.whiteKeyHeight;
        setMeasuredDimension(viewWidth, i4);
        // A zero height, from a width under 88 pixels, keeps the previous bitmap and canvas,
        // because Bitmap.createBitmap rejects a zero size.
        if (i4 > 0) {
            this.bitmap = Bitmap.createBitmap(viewWidth, i4, Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(this.bitmap);
        }
        invalidate();
        // The new thread blocks on this view's lock until onMeasure returns, then paints with the
        // new geometry.
        new Thread(this::drawKeys).start();
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning true claims every gesture from its down event, so the rest of that gesture is
        // delivered here and not to views beneath.
        motionEvent.getActionMasked();
        return true;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        // Any format or size change triggers a repaint; drawKeys itself checks surfaceReady, the
        // bitmap and the key width.
        new Thread(this::drawKeys).start();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The flag is set before the thread starts, so that thread's drawKeys passes its first
        // check.
        this.surfaceReady = true;
        setWillNotDraw(false);
        new Thread(this::drawKeys).start();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Once the surface is gone, later drawKeys calls return before locking the canvas.
        this.surfaceReady = false;
    }

    // Redraws the keyboard into the backing bitmap, then copies it to the surface
    synchronized void drawKeys() {
        if (!this.surfaceReady) {
            return;
        }
        final SurfaceHolder holder = this.getHolder();
        // lockCanvas returns null when the surface cannot be locked, and then nothing is held, so
        // returning without unlocking is correct.
        final Canvas lockCanvas = holder.lockCanvas();
        if (lockCanvas == null) {
            return;
        }
        // Redraw the keyboard into the backing bitmap, then copy it to the surface.
        if (this.surfaceReady && this.bitmap != null && Piano.whiteKeyWidth != 0) {
            final Paint paint = this.paint;
            paint.setAntiAlias(false);
            paint.setStyle(Paint.Style.FILL);
            // This matches the bitmap height from onMeasure, so the dark fill covers the whole
            // bitmap and wipes the previous frame.
            final int frameHeight = 0 + Piano.halfKeyWidth * 3 + Piano.whiteKeyHeight;
            final int darkColor = this.darkColor;
            paint.setColor(darkColor);
            this.canvas.drawRect(0.0f, 0.0f, (float)Piano.viewWidth, (float)frameHeight, paint);
            final int inset = 0 + Piano.halfKeyWidth;
            // this.canvas persists between redraws, so every translate is paired with its
            // inverse. A missed one would shift all later frames.
            this.canvas.translate((float)inset, (float)inset);
            paint.setColor(-1);
            // The white fill spans the 42 white keys of six octaves, 42 * 24 = 1008 pixels in the
            // example; black keys and outlines are drawn on top.
            this.canvas.drawRect(0.0f, 0.0f, (float)(Piano.whiteKeyWidth * 7 * 6), (float)Piano.whiteKeyHeight, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(darkColor);
            final Canvas canvas = this.canvas;
            paint.setStyle(Paint.Style.FILL);
            // Each octave pass shifts right by i * 7 key widths and shifts back afterwards, so
            // blackKeyXs can stay relative to the octave start.
            for (int i = 0; i < 6; ++i) {
                canvas.translate((float)(Piano.whiteKeyWidth * i * 7), 0.0f);
                // The loop steps by two because each black key uses a left and a right entry; the
                // fill uses only the left edge plus blackKeyWidth.
                for (int k = 0; k < 10; k += 2) {
                final int keyLeft = Piano.blackKeyXs[k];
                final int keyRight = Piano.blackKeyXs[k + 1];
                paint.setColor(darkColor);
                canvas.drawRect((float)keyLeft, 0.0f, (float)(keyLeft + Piano.blackKeyWidth), (float)Piano.blackKeyHeight, paint);
                paint.setColor(this.mediumColor);
                // Shades the bottom eighth of the black key, inset one pixel on each side: with
                // height 66 this spans rows 58 to 66 and, for the first key, columns 18 to 28.
                canvas.drawRect((float)(keyLeft + 1), (float)(Piano.blackKeyHeight - Piano.blackKeyHeight / 8), (float)(keyLeft + Piano.blackKeyWidth - 1), (float)(Piano.blackKeyHeight - Piano.blackKeyHeight / 8 + Piano.blackKeyHeight / 8), paint);
                }
                canvas.translate((float)(-(Piano.whiteKeyWidth * i * 7)), 0.0f);
            }
            paint.setStyle(Paint.Style.STROKE);
            final Canvas canvas2 = this.canvas;
            int j = 0;
            // Each octave gets dark outer edges and a bottom line, a light line one pixel inside
            // each edge, and a full-height divider after its third key, where no black key sits.
            while (j < 6) {
                canvas2.translate((float)(Piano.whiteKeyWidth * j * 7), 0.0f);
                final int octaveWidth = Piano.whiteKeyWidth * 7;
                paint.setColor(darkColor);
                canvas2.drawLine(0.0f, 0.0f, 0.0f, (float)Piano.whiteKeyHeight, paint);
                canvas2.drawLine((float)octaveWidth, 0.0f, (float)octaveWidth, (float)Piano.whiteKeyHeight, paint);
                canvas2.drawLine(0.0f, (float)Piano.whiteKeyHeight, (float)octaveWidth, (float)Piano.whiteKeyHeight, paint);
                paint.setColor(this.lightColor);
                canvas2.drawLine((float)(octaveWidth - 1), 0.0f, (float)(octaveWidth - 1), (float)Piano.whiteKeyHeight, paint);
                canvas2.drawLine(1.0f, 0.0f, 1.0f, (float)Piano.whiteKeyHeight, paint);
                paint.setColor(darkColor);
                canvas2.drawLine((float)(Piano.whiteKeyWidth * 3), 0.0f, (float)(Piano.whiteKeyWidth * 3), (float)Piano.whiteKeyHeight, paint);
                paint.setColor(this.lightColor);
                canvas2.drawLine((float)(Piano.whiteKeyWidth * 3 - 1), 0.0f, (float)(Piano.whiteKeyWidth * 3 - 1), (float)Piano.whiteKeyHeight, paint);
                canvas2.drawLine((float)(Piano.whiteKeyWidth * 3 + 1), 0.0f, (float)(Piano.whiteKeyWidth * 3 + 1), (float)Piano.whiteKeyHeight, paint);
                // Black keys get three nested outlines: dark on the key edges, medium one pixel
                // outside them and light two pixels outside, each reaching one pixel lower than
                // the one before.
                for (int l = 0; l < 10; l += 2) {
                final int keyLeft = Piano.blackKeyXs[l];
                final int keyRight = Piano.blackKeyXs[l + 1];
                paint.setColor(darkColor);
                final float leftX = (float)keyLeft;
                canvas2.drawLine(leftX, 0.0f, leftX, (float)Piano.blackKeyHeight, paint);
                final float rightX = (float)keyRight;
                canvas2.drawLine(rightX, 0.0f, rightX, (float)Piano.blackKeyHeight, paint);
                canvas2.drawLine(leftX, (float)Piano.blackKeyHeight, rightX, (float)Piano.blackKeyHeight, paint);
                paint.setColor(this.mediumColor);
                canvas2.drawLine((float)(keyLeft - 1), 0.0f, (float)(keyLeft - 1), (float)(Piano.blackKeyHeight + 1), paint);
                canvas2.drawLine((float)(keyRight + 1), 0.0f, (float)(keyRight + 1), (float)(Piano.blackKeyHeight + 1), paint);
                canvas2.drawLine((float)(keyLeft - 1), (float)(Piano.blackKeyHeight + 1), (float)(keyRight + 1), (float)(Piano.blackKeyHeight + 1), paint);
                paint.setColor(this.lightColor);
                canvas2.drawLine((float)(keyLeft - 2), 0.0f, (float)(keyLeft - 2), (float)(Piano.blackKeyHeight + 2), paint);
                canvas2.drawLine((float)(keyRight + 2), 0.0f, (float)(keyRight + 2), (float)(Piano.blackKeyHeight + 2), paint);
                canvas2.drawLine((float)(keyLeft - 2), (float)(Piano.blackKeyHeight + 2), (float)(keyRight + 2), (float)(Piano.blackKeyHeight + 2), paint);
                }
                // Dividers between white keys run only from the bottom of the black keys down,
                // because a black key covers the top. The divider after key 3 was drawn full
                // height above, so it is skipped here. The boundary after key 7 is the octave's
                // right edge.
                for (int key = 1; key < 7; ++key) {
                if (key != 3) {
                    paint.setColor(darkColor);
                    canvas2.drawLine((float)(Piano.whiteKeyWidth * key), (float)(Piano.blackKeyHeight), (float)(Piano.whiteKeyWidth * key), (float)(Piano.whiteKeyHeight), paint);
                    paint.setColor(this.mediumColor);
                    canvas2.drawLine((float)(Piano.whiteKeyWidth * key - 1), (float)(Piano.blackKeyHeight + 1), (float)(Piano.whiteKeyWidth * key - 1), (float)(Piano.whiteKeyHeight), paint);
                    paint.setColor(this.lightColor);
                    canvas2.drawLine((float)(Piano.whiteKeyWidth * key + 1), (float)(Piano.blackKeyHeight + 1), (float)(Piano.whiteKeyWidth * key + 1), (float)(Piano.whiteKeyHeight), paint);
                }
                }
                canvas2.translate((float)(-(Piano.whiteKeyWidth * j * 7)), 0.0f);
                ++j;
            }
            // Undoes the inset applied before the fills and returns the canvas to bitmap
            // coordinates for the frame.
            this.canvas.translate((float)(-(0 + Piano.halfKeyWidth)), (float)(-(0 + Piano.halfKeyWidth)));
            final Canvas canvas3 = this.canvas;
            final int keyboardWidth = Piano.whiteKeyWidth * 7 * 6;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(darkColor);
            // Four dark strips frame the keys: top (two pixels short of the inset), left, bottom
            // (two half-key widths tall) and right.
            canvas3.drawRect(0.0f, 0.0f, (float)(0 + keyboardWidth + Piano.halfKeyWidth * 2), (float)(0 + Piano.halfKeyWidth - 2), paint);
            canvas3.drawRect(0.0f, 0.0f, (float)(0 + Piano.halfKeyWidth), (float)(0 + Piano.whiteKeyHeight + Piano.halfKeyWidth * 3), paint);
            canvas3.drawRect(0.0f, (float)(0 + Piano.halfKeyWidth + Piano.whiteKeyHeight), (float)(0 + Piano.halfKeyWidth * 2 + keyboardWidth), (float)(0 + Piano.halfKeyWidth + Piano.whiteKeyHeight + Piano.halfKeyWidth * 2), paint);
            canvas3.drawRect((float)(0 + Piano.halfKeyWidth + keyboardWidth), 0.0f, (float)(0 + Piano.halfKeyWidth + keyboardWidth + Piano.halfKeyWidth), (float)(0 + Piano.whiteKeyHeight + Piano.halfKeyWidth * 3), paint);
            paint.setColor(this.mediumColor);
            // A medium rule runs along the pixel row just above the white keys.
            canvas3.drawLine((float)(0 + Piano.halfKeyWidth), (float)(0 + Piano.halfKeyWidth - 1), (float)(0 + Piano.halfKeyWidth + keyboardWidth), (float)(0 + Piano.halfKeyWidth - 1), paint);
            canvas3.translate((float)(0 + Piano.halfKeyWidth), (float)(0 + Piano.halfKeyWidth));
            // Draws a short medium bar under each of the 42 white keys. Each bar starts two pixels
            // below the keys, is half a half-key width tall and is inset one pixel on each side,
            // so it is 22 by 6 pixels in the example.
            for (int key = 0; key < 42; ++key) {
                canvas3.drawRect((float)(key * Piano.whiteKeyWidth + 1), (float)(Piano.whiteKeyHeight + 2), (float)((key + 1) * Piano.whiteKeyWidth - 1), (float)(Piano.whiteKeyHeight + 2 + Piano.halfKeyWidth / 2), paint);
            }
            canvas3.translate((float)(-(0 + Piano.halfKeyWidth)), (float)(-(0 + Piano.halfKeyWidth)));
            // Copies the finished bitmap to the surface origin; if the bitmap or geometry is
            // absent, the surface gets nothing new.
            lockCanvas.drawBitmap(this.bitmap, 0.0f, 0.0f, paint);
        }
        // Posting happens on both branches because every successful lockCanvas must be matched by
        // unlockCanvasAndPost.
        holder.unlockCanvasAndPost(lockCanvas);
    }
}
