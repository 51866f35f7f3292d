/*
 * Runs one of two static blockAction handlers for the music trimming screen and passes each the
 * stored activity. Code 0 uses CutMusicTimeActivity$beginChange$2, and any other code uses
 * CutMusicTimeActivity$beginChange$2$1.
 */
package com.garvovex.edit.music.ui.activity;

public final class CutMusicTimeRunnable implements Runnable {
    public final int action;
    public final CutMusicTimeActivity activity;

    public CutMusicTimeRunnable(CutMusicTimeActivity cutMusicTimeActivity, int i) {
        this.action = i;
        this.activity = cutMusicTimeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                CutMusicTimeActivity$beginChange$2.blockAction(this.activity);
                break;
            default:
                CutMusicTimeActivity$beginChange$2$1.blockAction(this.activity);
                break;
        }
    }
}
