/*
 * Stand-in for ReflectVisualizeView (com.zjy audiovisualize, not served): the bar view with a faint
 * mirror image of the bars below them.
 */
package com.zjy.audiovisualize.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class ReflectVisualizeView extends AudioVisualizeView {
    public ReflectVisualizeView(Context context) {
        super(context);
    }

    public ReflectVisualizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // bars in the upper two thirds, their reflection below at a third of the alpha
        int save = canvas.save();
        canvas.scale(1f, 2f / 3f);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        save = canvas.save();
        canvas.translate(0f, getHeight() * 4f / 3f);
        canvas.scale(1f, -2f / 3f);
        canvas.saveLayerAlpha(0f, 0f, getWidth(), getHeight(), 85);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
