/*
 * Decides whether a music item needs its file converted before the caller's continuation runs; the
 * conversion is delegated to UIManagerKt along with the lifecycle owner and the progress callback.
 */
package com.garvovex.edit.music.manager;

import androidx.lifecycle.LifecycleOwner;

import com.garvovex.edit.music.bean.MusicInfo;

import callback.BooleanCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class FileTypeCoverHelper {
    // Converts the file on the IO dispatcher; items without a path are handed straight on.
    public static final void coverFileType(LifecycleOwner lifecycleOwner, MusicInfo musicInfo, BooleanCallback booleanCallback, Function1<? super MusicInfo, Unit> booleanCallback2) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "<this>");
        Intrinsics.checkNotNullParameter(musicInfo, "item");
        Intrinsics.checkNotNullParameter(booleanCallback, "progressStatus");
        String path = musicInfo.getPath();
        // An empty string counts the same as null, so "" never reaches the converter.
        if (!(path == null || path.length() == 0)) {
            UIManagerKt.covertFileType(lifecycleOwner, booleanCallback, path, booleanCallback2, musicInfo);
        } else {
            booleanCallback2.invoke(musicInfo);
        }
    }
}
