package com.file.picker.utils;

import com.garvovex.edit.music.R;

/**
 * The kinds of entries the picker shows, each with its list icon.
 */
public final class FileTypeUtils {

    public enum FileType {
        DIRECTORY(R.drawable.ic_file_folder),
        FILE(R.drawable.ic_file_default),
        AUDIO(R.drawable.ic_file_audio),
        VIDEO(R.drawable.ic_file_video);

        private final int icon;

        FileType(int icon) {
            this.icon = icon;
        }

        public int getIcon() {
            return icon;
        }
    }
}
