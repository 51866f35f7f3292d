package com.file.picker.filter;

import java.io.File;
import java.util.regex.Pattern;

/**
 * {@link FileFilter} that keeps every folder, so the picker can walk into it, and the files whose
 * name matches a pattern.
 */
public class PatternFilter implements FileFilter {
    private final Pattern pattern;

    public PatternFilter(Pattern pattern, boolean ignoreCase) {
        // With ignoreCase the same expression is matched case-insensitively.
        this.pattern = ignoreCase ? Pattern.compile(pattern.pattern(), pattern.flags() | Pattern.CASE_INSENSITIVE) : pattern;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || pattern.matcher(file.getName()).matches();
    }
}
