/*
 * Applies one of two UI state changes to FadeInFadeOutActivity, chosen by kind. Kind 0, posted on
 * export failure, closes the progress dialog and toasts a message, and any other kind, such as
 * kind 1 posted when playback ends, marks the player as stopped.
 */
package com.garvovex.edit.music.ui.activity;

import android.text.TextUtils;

import toast.ToastUtils;

public final class FadeStateRunnable implements Runnable {
    public final int kind;
    public final FadeInFadeOutActivity activity;

    public FadeStateRunnable(FadeInFadeOutActivity fadeInFadeOutActivity, int kind) {
        this.kind = kind;
        this.activity = fadeInFadeOutActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int duration;
        switch (this.kind) {
            case 0:
                FadeInFadeOutActivity fadeInFadeOutActivity = (FadeInFadeOutActivity) this.activity;
                fadeInFadeOutActivity.getShowProgressDialog().setValue(Boolean.FALSE);
                // The message is a string resource, and an empty string skips the toast while the
                // dialog stays closed.
                String string = fadeInFadeOutActivity.getString(2132083587);
                if (TextUtils.isEmpty(string)) {
                    return;
                }
                duration = 0;
                ToastUtils.show(string, duration);
                return;
            default:
                FadeInFadeOutActivity fadeInFadeOutActivity2 = (FadeInFadeOutActivity) this.activity;
                // Every kind other than 0 lands here.
                fadeInFadeOutActivity2.getPlayerStatus().setValue(Boolean.FALSE);
                return;
        }
    }
}
