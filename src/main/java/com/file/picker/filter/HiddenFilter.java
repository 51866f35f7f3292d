package com.file.picker.filter;

import java.io.File;

/**
 * {@link FileFilter} that filters out hidden files.
 */
public class HiddenFilter implements FileFilter {

    /**
     * Returns true if the given {@link File} is visible.
     *
     * @param f The {@link File} to test.
     * @return true if the file is visible, otherwise false.
     */
    @Override
    public boolean accept(File f) {
        // Visibility follows File.isHidden, so the platform's rule for hidden files decides.
        return !f.isHidden();
    }
}
