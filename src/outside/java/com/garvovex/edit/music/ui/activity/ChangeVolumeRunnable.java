/*
 * Runs a UI update for ChangeVolumeActivity chosen by mode. Mode 0, posted by
 * ChangeVolumeExportCallback on failure, hides the progress dialog and passes a string resource to
 * a_2.r. The other modes, posted by ChangeVolumePlayCallback, clear playerStatus.
 */
package com.garvovex.edit.music.ui.activity;

import android.text.TextUtils;

import app.kotlin.s_2;

public final class ChangeVolumeRunnable implements Runnable {
    public final int mode;
    public final ChangeVolumeActivity activity;

    public ChangeVolumeRunnable(ChangeVolumeActivity changeVolumeActivity, int i){
        mode = i;
        activity = changeVolumeActivity;
    }

    @Override
    public final void run() {
        switch (mode){

            case 0:
                s_2.G((Object) activity, "this$0");
                activity.progressDialogVisible.setValue(false);
                String string = activity.getString(2132083587);
                // An empty resource string is not passed on; the method just returns.
                if (!TextUtils.isEmpty(string)) {
                    com.bytedance.sdk.component.widget.recycler.a_2.r(string, 0);
                    return;
                }
                return;

            case 1:
                s_2.G((Object) activity, "this$0");
                activity.getPlayerStatus().setValue(false);
                return;

            // Mode 2 and any other value land here, with the same effect as mode 1.
            default:
                s_2.G((Object) activity, "this$0");
                activity.getPlayerStatus().setValue(false);
                return;

        }
    }
}
