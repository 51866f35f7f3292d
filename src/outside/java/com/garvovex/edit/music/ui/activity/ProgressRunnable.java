/*
 * Delivers an int progress value to one of several activities, chosen by kind. Kinds 0 and 1 pass
 * the raw value to result or error helpers for noise reduction and separation. Kinds 2 to 4 and
 * the default divide it by 100 into a float and set it on that screen's progress value.
 */
package com.garvovex.edit.music.ui.activity;

import com.garvovex.edit.music.base.BaseActivity;

public final class ProgressRunnable implements Runnable {
    public final int kind;
    /**
     * For kinds 2 and up this is read as a percentage, while kinds 0 and 1 pass it on as is.
     */
    public final int progress;
    public final BaseActivity activity;

    public ProgressRunnable(int progress, BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.progress = progress;
        this.activity = baseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Float value;
        switch (this.kind) {
            case 0:
                // The raw value reaches the helper unscaled.
                MusicNoiseReductionActivity$noiseReduction$1$3.showResultToast(this.progress, (MusicNoiseReductionActivity) this.activity);
                return;
            case 1:
                MusicSeparationActivity$separation$3.notifyError(this.progress, (MusicSeparationActivity) this.activity);
                return;
            case 2:
                ChangeVolumeActivity changeVolumeActivity = (ChangeVolumeActivity) this.activity;
                // Float division keeps the fraction, so 45 becomes 0.45, and 150 becomes 1.5
                // because nothing clamps it.
                changeVolumeActivity.progressValue.setValue(Float.valueOf((float) this.progress / 100));
                return;
            case 3:
                ComposeMusicActivity composeMusicActivity = (ComposeMusicActivity) this.activity;
                value = Float.valueOf((float) this.progress / 100);
                composeMusicActivity.progress.setValue(value);
                return;
            case 4:
                FadeInFadeOutActivity fadeInFadeOutActivity = (FadeInFadeOutActivity) this.activity;
                value = Float.valueOf((float) this.progress / 100);
                fadeInFadeOutActivity.exportProgress.setValue(value);
                return;
            // Kind 5 and every other unlisted kind update SpeedAndPitchActivity.
            default:
                SpeedAndPitchActivity speedAndPitchActivity = (SpeedAndPitchActivity) this.activity;
                value = Float.valueOf((float) this.progress / 100);
                speedAndPitchActivity.exportProgress.setValue(value);
                return;
        }
    }

    /**
     * Matches the first constructor with the activity placed first, so callers can use either
     * order, and both constructors set all three fields.
     */
    public ProgressRunnable(BaseActivity baseActivity, int progress, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
        this.progress = progress;
    }
}
