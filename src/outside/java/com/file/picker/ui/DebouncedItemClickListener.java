package com.file.picker.ui;

import android.os.SystemClock;
import android.view.View;

import app.kotlin.s_2;

import java.io.File;

public final class DebouncedItemClickListener implements ItemClickListener {
    public long lastClickTime;
    public final DirectoryFragment fragment;

    public DebouncedItemClickListener(DirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int index, View view) {
        // uptimeMillis is monotonic, so wall-clock changes cannot break the debounce.
        long currentTime = SystemClock.uptimeMillis();
        long delta = currentTime - this.lastClickTime;
        // Updated even for ignored taps, so taps under 600 ms apart keep being dropped.
        this.lastClickTime = currentTime;
        if (delta > 600L) {
            s_2.G(view, "view");
            DirectoryFragment fragment = this.fragment;
            FilePickerCallback listener = fragment.listener;
            if (listener != null)
                listener.onDirectorySelected((File) fragment.getMAdapter().files.get(index));
        }
    }
}
