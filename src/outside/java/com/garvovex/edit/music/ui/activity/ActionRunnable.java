/*
 * Calls one of two static success actions. Code 0 runs
 * CutMusicTimeActivity$beginChange$2$1.onSplitSuccessAction, and every other code runs
 * MusicNoiseReductionActivity$noiseReduction$1$1.onNrSuccessAction.
 */
package com.garvovex.edit.music.ui.activity;

public final class ActionRunnable implements Runnable {
    public final int action;

    public ActionRunnable(int i) {
        this.action = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                CutMusicTimeActivity$beginChange$2$1.onSplitSuccessAction();
                break;
            default:
                MusicNoiseReductionActivity$noiseReduction$1$1.onNrSuccessAction();
                break;
        }
    }
}
