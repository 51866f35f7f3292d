package com.garvovex.edit.music.manager;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.garvovex.edit.music.bean.MusicInfo;

import callback.BooleanCallback;

import kotlin.reflect.x_2;

import kotlinx.coroutines.Dispatchers;

public abstract class FileTypeCoverHelper {
    // Converts the file on the IO dispatcher; items without a path are handed straight on.
    public static final void coverFileType(LifecycleOwner lifecycleOwner, MusicInfo musicInfo, BooleanCallback booleanCallback, BooleanCallback booleanCallback2) {
        kotlin.io.b.u(lifecycleOwner, "<this>");
        kotlin.io.b.u(musicInfo, "item");
        kotlin.io.b.u(booleanCallback, "progressStatus");
        String path = musicInfo.getPath();
        if (!(path == null || path.length() == 0)) {
            // booleanCallback2 is not checked here, so it must be non-null whenever the path is
            // null or empty.
            x_2.y(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), Dispatchers.getIO(), null, new UIManagerKt$covertFileType$1(booleanCallback, path, booleanCallback2, musicInfo, null), 2);
        } else {
            booleanCallback2.invoke(musicInfo);
        }
    }
}
