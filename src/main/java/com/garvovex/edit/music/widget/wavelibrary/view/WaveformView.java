package com.garvovex.edit.music.widget.wavelibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garvovex.edit.music.widget.wavelibrary.utils.SoundFile;

import java.util.Locale;

/**
 * Draws the whole waveform of a SoundFile across the view's width, a playback line, and time
 * labels along the bottom. The waveform is drawn once into cache and reused until cache is
 * cleared or the size changes.
 */
public class WaveformView extends View {

    /** Horizontal offset in pixels of the waveform and the playback line. */
    public int line_offset;

    /** Waveform drawn for the current size; set to null to redraw it. */
    public Bitmap cache;

    /** Paint of the time labels; its text size may be set by the screen. */
    public Paint textPaint;

    private final Paint wavePaint;
    private final Paint centerPaint;
    private final Paint playbackPaint;

    private SoundFile soundFile;
    private long duration;
    private int playbackPos = -1;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        float density = context.getResources().getDisplayMetrics().density;
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setColor(Color.parseColor("#FF01EE9B"));
        wavePaint.setStrokeWidth(1f);
        centerPaint = new Paint();
        centerPaint.setColor(Color.parseColor("#FF3B3B3B"));
        playbackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        playbackPaint.setColor(Color.WHITE);
        playbackPaint.setStrokeWidth(2 * density);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#FF9E9E9E"));
        textPaint.setTextSize(12 * density);
    }

    /** Sets the sound to draw. Safe to call off the UI thread: drawing happens on invalidate. */
    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        cache = null;
        if (duration <= 0 && soundFile != null) {
            duration = soundFile.getDurationMs();
        }
    }

    /** Track length in milliseconds, used to place the playback line and the time labels. */
    public void setDuration(long duration) {
        this.duration = duration;
        invalidate();
    }

    /** Playback position in pixels from the waveform's start; a negative value hides the line. */
    public void setPlayback(int pos) {
        playbackPos = pos;
        invalidate();
    }

    /** Playback position in milliseconds. */
    public void setCurrentPos(long pos) {
        int width = getWaveWidth();
        if (duration <= 0 || width <= 0) {
            setPlayback(0);
        } else {
            long clamped = Math.max(0L, Math.min(pos, duration));
            setPlayback((int) (clamped * width / duration));
        }
    }

    private int getWaveWidth() {
        return getMeasuredWidth() - line_offset;
    }

    private int getWaveHeight() {
        return (int) (getMeasuredHeight() - textPaint.getTextSize() * 1.5f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cache = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getWaveHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bmp = cache;
        if (bmp == null || bmp.getWidth() != width || bmp.getHeight() != height) {
            bmp = drawWave(width, height);
            cache = bmp;
        }
        canvas.drawBitmap(bmp, 0, 0, null);

        if (duration > 0) {
            // Five labels: start, quarters and end
            float y = getMeasuredHeight() - textPaint.getTextSize() * 0.3f;
            int waveWidth = getWaveWidth();
            for (int i = 0; i <= 4; i++) {
                String label = formatTime(duration * i / 4);
                float textWidth = textPaint.measureText(label);
                float x = line_offset + waveWidth * i / 4f - textWidth / 2;
                x = Math.max(0, Math.min(x, width - textWidth));
                canvas.drawText(label, x, y, textPaint);
            }
        }
        if (playbackPos >= 0) {
            float x = line_offset + playbackPos;
            canvas.drawLine(x, 0, x, height, playbackPaint);
        }
    }

    private Bitmap drawWave(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        int center = height / 2;
        c.drawLine(line_offset, center, width, center, centerPaint);
        SoundFile file = soundFile;
        if (file == null || file.getNumFrames() == 0) {
            return bitmap;
        }
        int[] gains = file.getFrameGains();
        int maxGain = 1;
        for (int g : gains) {
            if (g > maxGain) maxGain = g;
        }
        int waveWidth = width - line_offset;
        for (int x = 0; x < waveWidth; x++) {
            // Each pixel column shows the loudest frame that falls in it
            int from = (int) ((long) x * gains.length / waveWidth);
            int to = Math.max(from + 1, (int) ((long) (x + 1) * gains.length / waveWidth));
            int g = 0;
            for (int i = from; i < to && i < gains.length; i++) {
                if (gains[i] > g) g = gains[i];
            }
            float half = (float) g / maxGain * (center - 1);
            c.drawLine(line_offset + x, center - half, line_offset + x, center + half + 1, wavePaint);
        }
        return bitmap;
    }

    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
