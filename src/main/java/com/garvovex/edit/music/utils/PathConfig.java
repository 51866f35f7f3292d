/*
 * Collects the app's storage paths in one place. The music, recording and temp paths come from
 * lazy providers, which compute each value on first read and reuse it afterwards. The two
 * directory getters also create their directory on demand. SAVE_PATH is built from string
 * resources when the class initialises, so Utils.getApp() must already return a context by then.
 */
package com.garvovex.edit.music.utils;

import com.blankj.utilcode.util.Utils;
import com.garvovex.edit.music.R;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PathConfig {

    public static final PathConfig INSTANCE = new PathConfig();

    public static final Lazy<String> MUSIC_PATH = LazyKt.lazy(MusicPathProvider.INSTANCE);

    public static final String LJRecording = "LJRecording";
    public static final Lazy<String> GarvoVexRecording = LazyKt.lazy(GarvoVexRecordingPathProvider.INSTANCE);

    public static final Lazy<String> TEMP_MUSIC_PATH = LazyKt.lazy(TempMusicPathProvider.INSTANCE);

    /**
     * Joins three localised strings, with the literal "/Music " between the second and third; the
     * directory getters do not use it.
     */
    public static final String SAVE_PATH = Utils.getApp().getString(R.string.home_page_setting) + Utils.getApp().getString(R.string.default_save_place) + "/Music " + Utils.getApp().getString(R.string.default_save_music_place);

    public final String getLJRecording() {
        return LJRecording;
    }

    public final String getMUSIC_PATH() {
        return MUSIC_PATH.getValue();
    }

    public final String getGarvoVexRecording() {
        return GarvoVexRecording.getValue();
    }

    public final File getMusicDirPath() {
        File file = new File(PathConfig.INSTANCE.getMUSIC_PATH());
        // mkdirs runs only when the path is not already a directory, so repeated calls leave an
        // existing directory untouched.
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        return file;
    }

    public final String getSAVE_PATH() {
        return SAVE_PATH;
    }

    public final String getTEMP_MUSIC_PATH() {
        return TEMP_MUSIC_PATH.getValue();
    }

    public final File getTempMusicDirPath() {
        File file = new File(PathConfig.INSTANCE.getTEMP_MUSIC_PATH());
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        return file;
    }
}
