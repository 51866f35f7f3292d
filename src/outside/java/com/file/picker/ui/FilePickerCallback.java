package com.file.picker.ui;

import java.io.File;

/**
 * FilePickerFragment implements this itself. It forwards picks to its own callback, handling
 * directories itself.
 */
public interface FilePickerCallback {

    /**
     * Called when a file has been selected.
     *
     * @param file selected file
     */
    void onFileSelected(File file);

    /**
     * Called when a list item has been clicked; directories are opened.
     *
     * @param directory clicked file or directory
     */
    void onDirectorySelected(File directory);

    /**
     * Called when the user presses Back.
     *
     * @return {@code true} if back press was consumed, {@code false} otherwise.
     */
    boolean onBackPressed();
}
