/*
 * Turns a list click into a file selection on the owning fragment's current search job.
 */
package com.file.picker.ui;

import android.view.View;

import java.io.File;

public final class DirectoryClickListener implements OnItemClickListener {

    public final DirectoryFragment owner;

    public DirectoryClickListener(DirectoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        // With no search job the click is dropped. The element at the position must be a File, or
        // the cast throws.
        if (owner.searchJob != null) {
            owner.searchJob.onFileSelected((File) owner.adapter.data.get(position));
        }
    }
}
