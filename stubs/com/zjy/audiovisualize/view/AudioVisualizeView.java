/*
 * Stand-in for AudioVisualizeView (com.zjy audiovisualize, not served): a view that draws the
 * spectrum bytes it holds as bars. c(sessionId) starts it on an audio session (0 = the output
 * mix); no audio data reaches it here, so it keeps the last bytes. d() releases it. It measures
 * as a plain view: the size its layout gives, a modest height where the layout gives none.
 */
package com.zjy.audiovisualize.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public abstract class AudioVisualizeView extends View {
    /** true while the view may take new bytes. */
    public boolean g = true;
    /** The spectrum bytes drawn as bars. */
    public byte[] h = new byte[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The height when the layout gives none. */
    private static final int DEFAULT_HEIGHT_DP = 100;

    public AudioVisualizeView(Context context) {
        this(context, null);
    }

    public AudioVisualizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF01EE9B);
    }

    /**
     * Takes the width and height its layout gives; where the layout leaves the height open
     * (wrap content, or no size), a modest strip of bars.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /** Starts on the audio session. */
    public void c(int sessionId) {
        g = true;
        invalidate();
    }

    /** Releases the view. */
    public void d() {
        g = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (h.length == 0) {
            return;
        }
        float w = getWidth() / (float) h.length;
        for (int i = 0; i < h.length; i++) {
            float bar = Math.abs(h[i]) / 128f * getHeight();
            canvas.drawRect(i * w, getHeight() - bar, (i + 1) * w - 1, getHeight(), paint);
        }
    }
}
