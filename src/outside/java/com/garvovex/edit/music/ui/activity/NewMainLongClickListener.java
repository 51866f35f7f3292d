/*
 * A long-click listener whose type picks one of three branches; no branch does anything besides
 * its return, so the long press never goes on to the view's own click handling.
 */
package com.garvovex.edit.music.ui.activity;

import android.view.View;

public final class NewMainLongClickListener implements View.OnLongClickListener {
    /**
     * The values 0, 1 and any other value each pick a branch, and all three behave the same.
     */
    public final int type;

    public NewMainLongClickListener(int i) {
        this.type=i;
    }

    // every long click is consumed
    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0: {
                int stable = NewMainActivity.$stable;
                return true;
            }
            case 1: {
                int stable = NewMainActivity.$stable;
                return true;
            }
            default: {
                int stable = NewMainActivity.$stable;
                return true;
            }
        }
    }
}
