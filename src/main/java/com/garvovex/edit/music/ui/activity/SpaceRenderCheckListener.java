/*
 * Keeps three mode switches on the space render screen in step with their option panels. Each
 * instance serves one switch, chosen by the action code: 0 for the first, 1 for the second, and
 * any other value for the third. Checking a switch shows its panels and unchecks the other two.
 * Unchecking it hides only its own panels.
 */
package com.garvovex.edit.music.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.garvovex.edit.music.databinding.ActivitySpaceRenderBinding;

public final class SpaceRenderCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final SpaceRenderActivity activity;

    public SpaceRenderCheckListener(SpaceRenderActivity spaceRenderActivity, int i) {
        this.action = i;
        this.activity = spaceRenderActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int action = this.action;
        SpaceRenderActivity activity = this.activity;
        // The three mode switches are mutually exclusive; each one shows its own options.
        switch (action) {
            case 0:
                // setChecked(false) fires another switch's change listener only when that switch
                // was on. If those switches carry instances of this class, their false branch then
                // hides their own panels.
                if (z) {
                    ((ActivitySpaceRenderBinding) activity.getBinding()).firstModePanel.setVisibility(View.VISIBLE);
                    ((ActivitySpaceRenderBinding) activity.getBinding()).secondModeSwitch.setChecked(false);
                    ((ActivitySpaceRenderBinding) activity.getBinding()).thirdModeSwitch.setChecked(false);
                } else {
                    ((ActivitySpaceRenderBinding) activity.getBinding()).firstModePanel.setVisibility(View.GONE);
                }
                break;
            case 1:
                // The second mode owns three panels, which are shown and hidden together.
                if (z) {
                    ((ActivitySpaceRenderBinding) activity.getBinding()).secondModeFirstPanel.setVisibility(View.VISIBLE);
                    ((ActivitySpaceRenderBinding) activity.getBinding()).secondModeSecondPanel.setVisibility(View.VISIBLE);
                    ((ActivitySpaceRenderBinding) activity.getBinding()).secondModeThirdPanel.setVisibility(View.VISIBLE);
                    ((ActivitySpaceRenderBinding) activity.getBinding()).firstModeSwitch.setChecked(false);
                    ((ActivitySpaceRenderBinding) activity.getBinding()).thirdModeSwitch.setChecked(false);
                } else {
                    ((ActivitySpaceRenderBinding) activity.getBinding()).secondModeFirstPanel.setVisibility(View.GONE);
                    ((ActivitySpaceRenderBinding) activity.getBinding()).secondModeSecondPanel.setVisibility(View.GONE);
                    ((ActivitySpaceRenderBinding) activity.getBinding()).secondModeThirdPanel.setVisibility(View.GONE);
                }
                break;
            // Every action other than 0 and 1 lands here, so the third switch may use any other
            // code.
            default:
                if (z) {
                    ((ActivitySpaceRenderBinding) activity.getBinding()).thirdModePanel.setVisibility(View.VISIBLE);
                    ((ActivitySpaceRenderBinding) activity.getBinding()).secondModeSwitch.setChecked(false);
                    ((ActivitySpaceRenderBinding) activity.getBinding()).firstModeSwitch.setChecked(false);
                } else {
                    ((ActivitySpaceRenderBinding) activity.getBinding()).thirdModePanel.setVisibility(View.GONE);
                }
                break;
        }
    }
}
