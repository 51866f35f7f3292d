package com.file.picker.ui;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Implemented by FilePickerFragment, which handles directories itself and forwards other files to
 * its own listener.
 */
public interface FilePickerListener {

    /**
     * Handles a back press.
     *
     * @return whether the back press was consumed.
     */
    boolean onBackPressed();

    /**
     * Called when the user selects a file.
     *
     * @param file File selected by the user.
     */
    void onFileSelected(File file);

    /**
     * Called when file item clicked.
     *
     * @param file File selected.
     */
    void onItemOpened(File file);
}
