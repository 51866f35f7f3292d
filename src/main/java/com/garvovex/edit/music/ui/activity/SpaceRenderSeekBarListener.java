/*
 * Applies seek bar changes on the space render screen to one of three activity settings and echoes
 * the stored value into a label. The action code picks the setting: 0 for rotation mode, 1 for
 * extension scale, and any other value for extension angle.
 */
package com.garvovex.edit.music.ui.activity;

import android.widget.SeekBar;

import com.garvovex.edit.music.databinding.ActivitySpaceRenderBinding;

public final class SpaceRenderSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int action;
    public final SpaceRenderActivity activity;

    public SpaceRenderSeekBarListener(SpaceRenderActivity spaceRenderActivity, int i) {
        this.action = i;
        this.activity = spaceRenderActivity;
    }

    /**
     * Values apply as progress moves, whether the change comes from the user or from code, because
     * the fromUser flag z is never checked.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        SpaceRenderActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // Offsets progress by 2, so progress 0 stores and shows 2 and progress 5 shows 7.
                activity.setRotationMode(i + 2);
                ((ActivitySpaceRenderBinding) activity.getBinding()).firstValueText.setText("" + activity.getRotationMode());
                break;
            case 1:
                // Only progress 0 reaches the fallback below, because every other progress is a
                // whole number of at least 1.
                activity.setExtensionScale(i);
                // Zero is not allowed; fall back to the smallest step.
                if (activity.getExtensionScale() == 0.0F) {
                    activity.setExtensionScale(0.1F);
                }
                ((ActivitySpaceRenderBinding) activity.getBinding()).secondValueText.setText("" + activity.getExtensionScale());
                break;
            default:
                // Stores progress unchanged, so the label shows the raw seek bar value.
                activity.setExtensionAngle(i);
                ((ActivitySpaceRenderBinding) activity.getBinding()).thirdValueText.setText("" + activity.getExtensionAngle());
                break;
        }
    }

    /**
     * Nothing is needed when tracking starts or stops, because onProgressChanged already applies
     * each value.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
