/*
 * Stand-in for SingleVisualizeView (com.zjy audiovisualize, not served): the one-sided bar view.
 */
package com.zjy.audiovisualize.view;

import android.content.Context;
import android.util.AttributeSet;

public class SingleVisualizeView extends AudioVisualizeView {
    public SingleVisualizeView(Context context) {
        super(context);
    }

    public SingleVisualizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
