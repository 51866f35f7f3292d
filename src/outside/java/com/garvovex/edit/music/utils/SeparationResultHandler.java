/*
 * Receives results from an audio separation job and routes them to three callbacks. Each separated
 * track that arrives with an output path is handed on the same way MediaUtils.saveMusicFile does,
 * under a ".wav" name built from fileName and into savePath. Failure codes and the final list of
 * results go straight to their callbacks, and cancel is ignored.
 */
package com.garvovex.edit.music.utils;

import com.huawei.hms.audioeditor.sdk.AudioSeparationCallBack;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;

import java.io.File;
import java.util.List;

import kotlinx.coroutines.Dispatchers;
import callbacks.BooleanCallback;

public final class SeparationResultHandler implements AudioSeparationCallBack {

    public final String fileName;
    public final String savePath;
    public final BooleanCallback onSuccessCallback;
    public final BooleanCallback onFinishCallback;
    public final BooleanCallback onFailCallback;

    public SeparationResultHandler(String fileName, String savePath, BooleanCallback onSuccessCallback, BooleanCallback onFinishCallback, BooleanCallback onFailCallback) {
        this.fileName = fileName;
        this.savePath = savePath;
        this.onSuccessCallback = onSuccessCallback;
        this.onFinishCallback = onFinishCallback;
        this.onFailCallback = onFailCallback;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFail(int i) {
        this.onFailCallback.invoke(i);
    }

    @Override
    public final void onFinish(List<SeparationBean> list) {
        this.onFinishCallback.invoke(list);
    }

    @Override
    public final void onResult(SeparationBean separationBean) {

        // A null result, or one without outAudioPath, is skipped, and no callback fires for it.
        if (separationBean != null) {
            String path = separationBean.outAudioPath;

            if (path != null) {
                String savePath2 = this.savePath;

                File file = new File(path);
                // Built by android.support.v4.media.a_2.s from a new StringBuilder, fileName and
                // ".wav", so every result handled by this instance gets the same name.
                String name = android.support.v4.media.a_2.s(new StringBuilder(), this.fileName, ".wav");
                // The success wrapper keeps the SeparationBean alongside the callback.
                HuaweiUtils$startSeparationTask$1$onResult$1$1 success = new HuaweiUtils$startSeparationTask$1$onResult$1$1(this.onSuccessCallback, separationBean);
                kotlin.reflect.x_2.y(kotlin.reflect.x_2.g(Dispatchers.getIO()), null, null, new MediaUtils$saveMusicFile$1(name, file, savePath2, null, success, null), 3);

            }
        }

    }

}
