/*
 * Runs one of two UI updates for ComposeMusicActivity, chosen by mode: mode 0 ends a failed
 * export, and every other value deselects imageView2. ComposeMusicExportCallback posts it with
 * mode 0 through runOnUiThread.
 */
package com.garvovex.edit.music.ui.activity;

import android.widget.Toast;


import com.blankj.utilcode.util.Utils;
import com.garvovex.edit.music.databinding.ActivityComposeMusicBinding;

public final class ComposeMusicRunnable implements Runnable {
    public final int mode;
    public final ComposeMusicActivity activity;

    public ComposeMusicRunnable(ComposeMusicActivity composeMusicActivity, int i){
        this.mode = i;
        this.activity = composeMusicActivity;
    }

    @Override
    public final void run() {
        switch (mode){

            case 0:
                // Hides the progress before showing a short Toast whose text comes from the string
                // resource id given to makeText, with Utils.getApp() as the context.
                activity.getShowProgress().setValue(false);
                Toast.makeText(Utils.getApp(), 2132084143, 0).show();
                return;

            case 1:
                ((ActivityComposeMusicBinding) activity.getBinding()).imageView2.setSelected(false);
                return;

            case 2:
                ((ActivityComposeMusicBinding) activity.getBinding()).imageView2.setSelected(false);
                return;

            default:
                ((ActivityComposeMusicBinding) activity.getBinding()).imageView2.setSelected(false);
                return;

        }
    }
}
