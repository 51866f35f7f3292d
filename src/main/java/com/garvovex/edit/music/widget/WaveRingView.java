package com.garvovex.edit.music.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.garvovex.edit.music.utils.WaveTarget;

/**
 * A ring whose spikes follow the visualizer's FFT magnitudes (256 mirrored bytes from
 * VisualizerCaptureListener), with a text in its centre.
 */
public class WaveRingView extends View implements WaveTarget {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint spreadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final byte[] waveData = new byte[256];
    private float power;
    private String text = "";

    private boolean base;
    private boolean wave;
    private boolean point;
    private boolean drawText;
    private boolean powerOffset;
    private boolean spread;
    private boolean rotate;
    private boolean move;
    /** spike length for a full magnitude, in dp / 4 */
    private int scope = 10;
    /** ring radius, in hundredths of 2/3 of the half side: 150 fills the view */
    private int value = 150;
    /** degrees turned and spread radius grown per frame */
    private int speed = 3;
    /** milliseconds for the wave to move one full turn */
    private int moveValue = 1000;

    private float angle;
    private float spreadOffset;
    private final float density;

    public WaveRingView(Context context) {
        this(context, null);
    }

    public WaveRingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.rgb(200, 200, 200));
        wavePaint.setStrokeWidth(2 * density);
        wavePaint.setStrokeCap(Paint.Cap.ROUND);
        wavePaint.setColor(Color.rgb(79, 195, 247));
        pointPaint.setColor(Color.WHITE);
        spreadPaint.setStyle(Paint.Style.STROKE);
        spreadPaint.setStrokeWidth(density);
        spreadPaint.setColor(Color.rgb(79, 195, 247));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(36 * density);
    }

    /** New FFT magnitudes and their sum; drawn on the next frame. Called from any thread. */
    public void setWaveData(byte[] data, float power) {
        synchronized (waveData) {
            System.arraycopy(data, 0, waveData, 0, Math.min(data.length, waveData.length));
        }
        this.power = power;
        postInvalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setBase(boolean base) { this.base = base; }

    public void setWave(boolean wave) { this.wave = wave; }

    public void setPoint(boolean point) { this.point = point; }

    public void setDrawText(boolean drawText) { this.drawText = drawText; }

    public void setPowerOffset(boolean powerOffset) { this.powerOffset = powerOffset; }

    public void setSpread(boolean spread) { this.spread = spread; }

    public void setRotate(boolean rotate) { this.rotate = rotate; }

    public void setMove(boolean move) { this.move = move; }

    public void setScope(int scope) { this.scope = scope; }

    public void setValue(int value) { this.value = value; }

    public void setSpeed(int speed) { this.speed = speed; }

    public void setMoveValue(int moveValue) { this.moveValue = moveValue; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float half = Math.min(cx, cy);
        float maxSpike = scope * 4 * density;
        float radius = Math.max(0f, (half - maxSpike) * value / 150f * 2f / 3f);
        if (powerOffset) {
            // the sum of 256 magnitudes of at most 127 gives up to a quarter spike more radius
            radius += power / (256f * 127f) * maxSpike / 4f;
        }
        if (base) {
            canvas.drawCircle(cx, cy, radius, ringPaint);
        }
        if (spread) {
            float room = half - radius;
            if (room > 0) {
                spreadOffset = (spreadOffset + speed * density / 2f) % room;
                spreadPaint.setAlpha((int) (255 * (1f - spreadOffset / room)));
                canvas.drawCircle(cx, cy, radius + spreadOffset, spreadPaint);
            }
        }
        if (rotate) {
            angle = (angle + speed) % 360f;
        }
        int shift = 0;
        if (move && moveValue > 0) {
            shift = (int) (SystemClock.uptimeMillis() % moveValue * waveData.length / moveValue);
        }
        if (wave || point) {
            canvas.save();
            canvas.rotate(angle, cx, cy);
            int n = waveData.length;
            synchronized (waveData) {
                for (int i = 0; i < n; i++) {
                    float len = (waveData[(i + shift) % n] & 0x7F) / 127f * maxSpike;
                    double a = 2 * Math.PI * i / n;
                    float sx = cx + (float) Math.cos(a) * radius;
                    float sy = cy + (float) Math.sin(a) * radius;
                    float ex = cx + (float) Math.cos(a) * (radius + len);
                    float ey = cy + (float) Math.sin(a) * (radius + len);
                    if (wave) {
                        canvas.drawLine(sx, sy, ex, ey, wavePaint);
                    }
                    if (point) {
                        canvas.drawCircle(ex, ey, 1.5f * density, pointPaint);
                    }
                }
            }
            canvas.restore();
        }
        if (drawText && text != null) {
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, cx, baseline, textPaint);
        }
        if (spread || rotate || move) {
            postInvalidateOnAnimation();
        }
    }
}
