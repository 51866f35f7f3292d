/*
 * Routes a view click to one of PPTipDialog's static click handlers, chosen by the action code
 * fixed at construction.
 */
package com.garvovex.edit.music.base;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final int action;

    public final PPTipDialog dialog;

    public DialogClickListener(PPTipDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 goes to cancel and 1 goes to the single-button handler. Any other value, such
        // as 2 or -1, falls through to confirm.
        switch (action) {
            case 0:
                PPTipDialog.onCancelClick(dialog, view);
                break;
            case 1:
                PPTipDialog.onOnlyOneButtonClick(dialog, view);
                break;
            default:
                PPTipDialog.onConfirmClick(dialog, view);
                break;
        }
    }
}
