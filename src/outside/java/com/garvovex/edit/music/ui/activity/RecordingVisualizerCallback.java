/*
 * Passes byte arrays from the y7.b_2 callback to RecordingActivity's visualizer view.
 */
package com.garvovex.edit.music.ui.activity;

import app.kotlin.s_2;

import com.zjy.audiovisualize.view.ReflectVisualizeView;

public final class RecordingVisualizerCallback implements y7.b_2 {

    public final RecordingActivity activity;

    public RecordingVisualizerCallback(RecordingActivity activity){
        this.activity = activity;
    }

    @Override
    public final void a(byte[] bArr) {
        int stability = RecordingActivity.stability;
        s_2.G((Object) activity, "this$0");
        ReflectVisualizeView visualizer = activity.visualizer;
        // The data is dropped while the visualizer is null or its g flag is false; otherwise h
        // takes the array and invalidate() is called.
        if (visualizer != null && visualizer.g) {
            visualizer.h = bArr;
            visualizer.invalidate();
        }
    }

}
