/*
 * Forwards a tap to the fragment's FilePickerListener as onFileSelected with the file at that
 * adapter position, with no debounce; a missing listener and negative positions, such as the -1
 * RecyclerView gives for an unbound holder, are ignored.
 */
package com.file.picker.ui;

import android.view.View;

import java.util.Objects;
import java.io.File;

public final class DirectoryItemClickListener implements ItemClickListener {
    public final DirectoryFragment fragment;

    public DirectoryItemClickListener(DirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int index, View view) {
        DirectoryFragment fragment = this.fragment;
        Objects.requireNonNull(fragment, "this$0");
        FilePickerListener fragmentListener = fragment.getListener();
        if (fragmentListener != null && index >= 0)
            fragmentListener.onFileSelected((File) fragment.getMAdapter().files.get(index));
    }
}
