/*
 * Keeps three mutually exclusive render mode switches and their option panels in step. The type
 * value chooses the mode: 0 fixed, 1 dynamic, any other value extend. Checking a mode shows its
 * panels and unchecks the other two switches, and unchecking it hides its panels. If those other
 * switches carry listeners of this class and were checked, the setChecked(false) calls run their
 * unchecked branches, which hide their panels in turn.
 */
package com.garvovex.edit.music.ui.activity;

import android.widget.CompoundButton;

import com.garvovex.edit.music.databinding.ActivitySpaceRenderBinding;

import kotlin.io.b;

public final class SpaceRenderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set once in the constructor. Values other than 0 and 1 all fall into the extend branch.
     */
    public final int type;
    public final SpaceRenderActivity activity;

    public SpaceRenderCheckedListener(SpaceRenderActivity spaceRenderActivity, int type) {
        this.type = type;
        this.activity = spaceRenderActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int type = this.type;
        SpaceRenderActivity spaceRenderActivity = this.activity;
        switch (type) {
            case 0: {
                int requestCode = SpaceRenderActivity.REQUEST_CODE;
                b.u(spaceRenderActivity, "this$0");
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. An unchecked fixed switch
                // therefore removes its panel from the layout instead of leaving blank space.
                if (isChecked) {
                    ((ActivitySpaceRenderBinding) spaceRenderActivity.getBinding()).fixedLayout.setVisibility(0);
                    ((ActivitySpaceRenderBinding) spaceRenderActivity.getBinding()).dynamicSwitch.setChecked(false);
                    ((ActivitySpaceRenderBinding) spaceRenderActivity.getBinding()).extendSwitch.setChecked(false);
                    return;
                }
                ((ActivitySpaceRenderBinding) spaceRenderActivity.getBinding()).fixedLayout.setVisibility(8);
                return;
            }
            case 1: {
                int requestCode = SpaceRenderActivity.REQUEST_CODE;
                b.u(spaceRenderActivity, "this$0");
                // The dynamic mode owns three panels (position, speed and direction), which are
                // shown and hidden together.
                if (isChecked) {
                    ((ActivitySpaceRenderBinding) spaceRenderActivity.getBinding()).dynamicPositionLayout.setVisibility(0);
                    ((ActivitySpaceRenderBinding) spaceRenderActivity.getBinding()).dynamicSpeedLayout.setVisibility(0);
                    ((ActivitySpaceRenderBinding) spaceRenderActivity.getBinding()).dynamicDirectionLayout.setVisibility(0);
                    ((ActivitySpaceRenderBinding) spaceRenderActivity.getBinding()).fixedSwitch.setChecked(false);
                    ((ActivitySpaceRenderBinding) spaceRenderActivity.getBinding()).extendSwitch.setChecked(false);
                    return;
                }
                ((ActivitySpaceRenderBinding) spaceRenderActivity.getBinding()).dynamicPositionLayout.setVisibility(8);
                ((ActivitySpaceRenderBinding) spaceRenderActivity.getBinding()).dynamicSpeedLayout.setVisibility(8);
                ((ActivitySpaceRenderBinding) spaceRenderActivity.getBinding()).dynamicDirectionLayout.setVisibility(8);
                return;
            }
            default: {
                int requestCode = SpaceRenderActivity.REQUEST_CODE;
                b.u(spaceRenderActivity, "this$0");
                // Same pattern as the fixed branch, applied to the extend panel, and it clears the
                // dynamic and fixed switches.
                if (isChecked) {
                    ((ActivitySpaceRenderBinding) spaceRenderActivity.getBinding()).extendLayout.setVisibility(0);
                    ((ActivitySpaceRenderBinding) spaceRenderActivity.getBinding()).dynamicSwitch.setChecked(false);
                    ((ActivitySpaceRenderBinding) spaceRenderActivity.getBinding()).fixedSwitch.setChecked(false);
                    return;
                }
                ((ActivitySpaceRenderBinding) spaceRenderActivity.getBinding()).extendLayout.setVisibility(8);
                return;
            }
        }
    }
}
