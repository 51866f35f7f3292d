package com.garvovex.edit.music.piano;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import keys.KeyBitmaps;
import notation.WhiteNote;
import sound.SoundPoolManager;

/**
 * A row of the 88 piano keys, A0 to C8, of which two octaves show at a time. offsetX (zero or
 * less) shifts the keys left; stepWidth is one octave and maxOffset how far the keys reach past
 * the view. Touching a key plays its sample from the shared sound pool: sound id n is key n.
 */
public class PianoKeyBoard extends View {
    public static final int WHITE_KEYS = 52;
    /** White keys that fit the width. */
    public static final int VISIBLE_WHITE_KEYS = 14;

    public float offsetX = 0f;
    public float stepWidth;
    public float maxOffset;
    private float whiteKeyWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Keys held down now, by pointer id; 0 for none. */
    private final android.util.SparseIntArray pressed = new android.util.SparseIntArray();

    public PianoKeyBoard(Context context) {
        super(context);
    }

    public PianoKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        whiteKeyWidth = w / (float) VISIBLE_WHITE_KEYS;
        stepWidth = whiteKeyWidth * 7;
        maxOffset = Math.max(0f, whiteKeyWidth * WHITE_KEYS - w);
    }

    /** Scrolls one octave on, or to the last step when that would pass the end. */
    public void scrollOneStep() {
        if (stepWidth - offsetX > maxOffset) {
            offsetX = -maxOffset;
        } else {
            offsetX -= stepWidth;
        }
        postInvalidate();
    }

    /** The key number (1 = A0 ... 88 = C8) of white key i, from 0. */
    static int whiteKeyNumber(int i) {
        return new WhiteNote(i % 7, 1 + i / 7).getNumber() - 20;
    }

    /** True when a black key follows white key i (after A, C, D, F and G). */
    static boolean hasBlackAfter(int i) {
        int letter = i % 7;
        return letter != WhiteNote.B && letter != WhiteNote.E && i < WHITE_KEYS - 1;
    }

    private float blackKeyHeight() {
        return getHeight() * 0.6f;
    }

    /** The key under a point of the view, or 0 for none. */
    public int keyAt(float x, float y) {
        if (whiteKeyWidth <= 0) {
            return 0;
        }
        float kx = x - offsetX;
        int i = (int) (kx / whiteKeyWidth);
        if (i < 0 || i >= WHITE_KEYS) {
            return 0;
        }
        if (y < blackKeyHeight()) {
            float inKey = kx - i * whiteKeyWidth;
            float half = whiteKeyWidth * 0.3f;
            if (inKey > whiteKeyWidth - half && hasBlackAfter(i)) {
                return whiteKeyNumber(i) + 1;
            }
            if (inKey < half && i > 0 && hasBlackAfter(i - 1)) {
                return whiteKeyNumber(i - 1) + 1;
            }
        }
        return whiteKeyNumber(i);
    }

    /** Plays the sample of key 1 to 88. */
    public void playKey(int key) {
        if (key >= 1 && key <= 88) {
            SoundPoolManager.soundPool.play(key, 1f, 1f, 1, 0, 1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = event.getActionIndex();
        int pointer = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                int key = keyAt(event.getX(index), event.getY(index));
                pressed.put(pointer, key);
                playKey(key);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                pressed.delete(pointer);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed.clear();
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isPressed(int key) {
        for (int i = 0; i < pressed.size(); i++) {
            if (pressed.valueAt(i) == key) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (whiteKeyWidth <= 0) {
            return;
        }
        float h = getHeight();
        canvas.save();
        canvas.translate(offsetX, 0f);
        paint.setTextSize(whiteKeyWidth * 0.35f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < WHITE_KEYS; i++) {
            float left = i * whiteKeyWidth;
            RectF rect = new RectF(left + 1, 0f, left + whiteKeyWidth - 1, h);
            int key = whiteKeyNumber(i);
            if (KeyBitmaps.pianoBitmap != null && !isPressed(key)) {
                canvas.drawBitmap(KeyBitmaps.pianoBitmap, null, rect, null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(isPressed(key) ? Color.rgb(120, 190, 255) : Color.WHITE);
                canvas.drawRect(rect, paint);
            }
            if (i % 7 == WhiteNote.C) {
                // the octave's C carries its name, C4 is middle C
                paint.setColor(Color.GRAY);
                canvas.drawText("C" + (1 + i / 7), left + whiteKeyWidth / 2f, h - whiteKeyWidth * 0.3f, paint);
            }
        }
        for (int i = 0; i < WHITE_KEYS; i++) {
            if (!hasBlackAfter(i)) {
                continue;
            }
            float center = (i + 1) * whiteKeyWidth;
            RectF rect = new RectF(center - whiteKeyWidth * 0.3f, 0f, center + whiteKeyWidth * 0.3f, blackKeyHeight());
            int key = whiteKeyNumber(i) + 1;
            if (KeyBitmaps.blackKeyBitmap != null && !isPressed(key)) {
                canvas.drawBitmap(KeyBitmaps.blackKeyBitmap, null, rect, null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(isPressed(key) ? Color.rgb(40, 110, 200) : Color.rgb(20, 20, 20));
                canvas.drawRect(rect, paint);
            }
        }
        canvas.restore();
    }
}
