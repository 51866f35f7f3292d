/*
 * Long-click listener that, for every mode, only returns true.
 */
package com.garvovex.edit.music.ui.activity;

import android.view.View;

public final class ModeLongClickListener implements View.OnLongClickListener {
    public final int mode;

    public ModeLongClickListener(int i){
        mode = i;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true marks the press as consumed, so the view does not fall back to showing a
        // context menu.
        switch (mode){

            case 0:
                int i = NewMainActivity.stability;
                return true;
            case 1:
                int i2 = NewMainActivity.stability;
                return true;
            default:
                int i3 = NewMainActivity.stability;
                return true;
        }

    }
}
