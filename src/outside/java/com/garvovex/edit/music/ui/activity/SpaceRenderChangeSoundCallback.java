/*
 * Receives sound-change callbacks for the space render screen and mirrors them into the activity's
 * progress and processing values. Each terminal event (cancel, fail or success) first sets
 * processing to false. A failure picks one of two message resources by comparing its id with the
 * activity's requestCode. A success with a non-empty path opens the play screen for that path and
 * closes this activity.
 */
package com.garvovex.edit.music.ui.activity;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback;
import com.huawei.hms.audioeditor.ui.R;
import com.garvovex.edit.music.manager.MusicEditLauncher;

public final class SpaceRenderChangeSoundCallback implements ChangeSoundCallback {
    public final SpaceRenderActivity activity;

    public SpaceRenderChangeSoundCallback(SpaceRenderActivity activity) {
        this.activity = activity;
    }

    @Override // com.huawei.hms.audioeditor.sdk.ChangeSoundCallback
    public void onProgress(int progress) {
        // Divides the int progress by 100 as a float, so 45 becomes 0.45 rather than 0.
        this.activity.progress.setValue(Float.valueOf((float) progress / 100));
    }

    @Override // com.huawei.hms.audioeditor.sdk.ChangeSoundCallback
    public void onCancel() {
        this.activity.processing.setValue(Boolean.FALSE);
    }

    @Override // com.huawei.hms.audioeditor.sdk.ChangeSoundCallback
    public void onFail(int requestId) {
        SpaceRenderActivity aoConverter = this.activity;
        aoConverter.processing.setValue(Boolean.FALSE);
        // The error_1007 resource is used only when the failing id equals the activity's
        // requestCode; any other id gets the other resource.
        if (requestId == aoConverter.requestCode) {
            com.bytedance.sdk.component.widget.recycler.a_2.m(R.string.error_1007, 0);
        } else {
            com.bytedance.sdk.component.widget.recycler.a_2.m(2132083702, 0);
        }
    }

    @Override // com.huawei.hms.audioeditor.sdk.ChangeSoundCallback
    public void onSuccess(String outputPath) {
        SpaceRenderActivity aoConverter = this.activity;
        aoConverter.processing.setValue(Boolean.FALSE);
        // TextUtils.isEmpty is true for null as well as for an empty string, so both cases take
        // the error path.
        boolean error = TextUtils.isEmpty(outputPath);
        if (error) {
            com.bytedance.sdk.component.widget.recycler.a_2.m(2132083702, 0);
        } else {
            MusicEditLauncher.openMusicPlay(aoConverter, outputPath);
            aoConverter.finish();
        }
    }
}
