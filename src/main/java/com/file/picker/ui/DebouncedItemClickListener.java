/*
 * Forwards list taps to the fragment's FilePickerListener as onItemOpened with the tapped file,
 * and drops any tap that comes within 600 ms of the previous one.
 */
package com.file.picker.ui;

import android.os.SystemClock;
import android.view.View;

import java.util.Objects;
import java.io.File;

public final class DebouncedItemClickListener implements ItemClickListener {
    public long lastClickTime;
    public final DirectoryFragment fragment;

    public DebouncedItemClickListener(DirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int index, View view) {
        long currentTime = SystemClock.uptimeMillis();
        long delta = currentTime - this.lastClickTime;
        // The time is stored even for dropped taps, so taps that keep coming under 600 ms apart
        // stay dropped; e.g. taps at 1000, 1400 and 2100 ms: 1400 is dropped (delta 400) and 2100
        // passes (delta 700).
        this.lastClickTime = currentTime;
        if (delta > 600L) {
            Objects.requireNonNull(view, "view");
            DirectoryFragment fragment = this.fragment;
            FilePickerListener listener = fragment.getListener();
            if (listener != null && index >= 0)
                listener.onItemOpened((File) fragment.getMAdapter().files.get(index));
        }
    }
}
