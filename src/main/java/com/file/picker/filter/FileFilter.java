package com.file.picker.filter;

import java.io.File;
import java.io.Serializable;

/**
 * Interface for file filtering
 */
public interface FileFilter extends Serializable {

    /**
     * Test whether or not a given {@link File} should be displayed in the
     * list.
     *
     * @param file The {@link File} to test.
     * @return true if the file should be displayed, otherwise false.
     */
    boolean accept(File file);
}
