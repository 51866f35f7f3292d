package com.file.picker.filter;

import java.io.File;
import java.util.ArrayList;

/**
 * {@link FileFilter} that keeps a file only when every filter in the list keeps it; an empty list
 * keeps all files.
 */
public class CompositeFilter implements FileFilter {
    private final ArrayList<FileFilter> filters;

    public CompositeFilter(ArrayList<FileFilter> filters) {
        this.filters = new ArrayList<>(filters);
    }

    @Override
    public boolean accept(File file) {
        for (FileFilter filter : filters) {
            if (!filter.accept(file)) return false;
        }
        return true;
    }
}
