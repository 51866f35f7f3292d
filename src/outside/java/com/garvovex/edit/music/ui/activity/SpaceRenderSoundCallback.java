/*
 * Receives the outcome of a sound change run for the space render screen. Cancel, failure and
 * success each clear the activity's progress state. Progress arrives as a whole percent and is
 * stored as a fraction. A non-empty result path opens the player and closes the screen, while
 * failures and an empty path show a toast.
 */
package com.garvovex.edit.music.ui.activity;

import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback;
import com.huawei.hms.audioeditor.ui.R;

import com.garvovex.edit.music.manager.MusicToolLauncher;

import common.ToastUtils;

public final class SpaceRenderSoundCallback implements ChangeSoundCallback {
    public final SpaceRenderActivity activity;

    public SpaceRenderSoundCallback(SpaceRenderActivity spaceRenderActivity) {
        this.activity = spaceRenderActivity;
    }

    @Override
    public void onCancel() {
        this.activity.progressState.setValue(Boolean.FALSE);
    }

    @Override
    public void onFail(int errorCode) {
        SpaceRenderActivity spaceRenderActivity = this.activity;
        spaceRenderActivity.progressState.setValue(Boolean.FALSE);
        // An error code equal to the activity's errorCode field shows the SDK's error_1007 string.
        // Any other code shows the app string that is also used for an empty result path.
        if (errorCode == spaceRenderActivity.errorCode) {
            ToastUtils.showToast(R.string.error_1007, 0);
        } else {
            ToastUtils.showToast(2132083627, 0);
        }
    }

    @Override
    public void onProgress(int progress) {
        // For example, 45 becomes 0.45, so observers see a range from 0 to 1.
        this.activity.progressValue.setValue(((float) progress) / 100.0f);
    }

    @Override
    public void onSuccess(String path) {
        this.activity.progressState.setValue(Boolean.FALSE);
        // A null or empty path is handled as a failure.
        if (path == null || path.length() == 0) {
            ToastUtils.showToast(2132083627, 0);
            return;
        }
        // The player is opened before finish is called, so it starts from this activity.
        MusicToolLauncher.openPlayer(this.activity, path);
        this.activity.finish();
    }
}
