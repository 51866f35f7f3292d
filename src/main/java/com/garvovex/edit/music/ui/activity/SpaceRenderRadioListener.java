/*
 * Turns the checked radio button of the space render screen into a rotation flag. The flag is 1
 * when the checked id equals one fixed view id, and 0 for any other id, including -1 when the
 * group is cleared.
 */
package com.garvovex.edit.music.ui.activity;

import android.widget.RadioGroup;

public final class SpaceRenderRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final SpaceRenderActivity activity;

    public SpaceRenderRadioListener(SpaceRenderActivity spaceRenderActivity) {
        this.activity = spaceRenderActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        this.activity.setRotationExtra(i == 2131429396 ? 1 : 0);
    }
}
