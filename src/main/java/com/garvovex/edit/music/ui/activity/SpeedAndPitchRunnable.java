/*
 * Runs one of two UI-thread updates for the speed and pitch screen, chosen by action code. Code 0,
 * posted after an export failure, hides the progress indicator and shows a short toast from a
 * string resource. Any other code sets the player status to false.
 */
package com.garvovex.edit.music.ui.activity;

import android.text.TextUtils;
import android.widget.Toast;

public final class SpeedAndPitchRunnable implements Runnable {
    public final int action;
    public final SpeedAndPitchActivity activity;

    public SpeedAndPitchRunnable(SpeedAndPitchActivity speedAndPitchActivity, int i) {
        this.action = i;
        this.activity = speedAndPitchActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SpeedAndPitchActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.getProgressVisible().setValue(Boolean.FALSE);
                String string = activity.getString(2132083587);
                // The toast is skipped when the resource string is empty.
                if (!TextUtils.isEmpty(string)) {
                    toast.ToastUtils.show(string, Toast.LENGTH_SHORT);
                }
                break;
            default:
                activity.getPlayerStatus().setValue(Boolean.FALSE);
                break;
        }
    }
}
