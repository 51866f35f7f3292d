/*
 * Passes the outcome of a sound-change job to a single callback. On failure it hands
 * HuaweiUtils$startWhine$2$onFail$1, built with the callback, to kotlin.reflect.x_2.y on the main
 * dispatcher. On success it takes the output path and makes the same hand-off as
 * MediaUtils.saveMusicFile, using that file's name, no save path and a wrapper around the
 * callback. Progress and cancel are ignored.
 */
package com.garvovex.edit.music.utils;

import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback;

import java.io.File;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.a1_2;
import callbacks.BooleanCallback;

public final class ChangeSoundListener implements ChangeSoundCallback {

    public final BooleanCallback callback;

    public ChangeSoundListener(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onFail(int i) {
        BooleanCallback fail = this.callback;
        // The error code i is not passed on.
        kotlin.reflect.x_2.y(a1_2.b, Dispatchers.getMain(), null, new HuaweiUtils$startWhine$2$onFail$1(fail, null), 2);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess(String str) {

        File file = new File(str);
        String name = file.getName();

        HuaweiUtils$startWhine$2$onSuccess$1 success = new HuaweiUtils$startWhine$2$onSuccess$1(this.callback);

        kotlin.reflect.x_2.y(kotlin.reflect.x_2.g(Dispatchers.getIO()), null, null, new MediaUtils$saveMusicFile$1(name, file, null, null, success, null), 3);
    }
}
