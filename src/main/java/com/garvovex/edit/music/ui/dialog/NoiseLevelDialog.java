/*
 * Dialog bound to DialogNoiseLevelBinding. It sets up no data of its own and asks its base dialog
 * for a width of 0.8 of the screen through screenRatio.
 */
package com.garvovex.edit.music.ui.dialog;

import androidx.compose.runtime.internal.StabilityInferred;

import com.easy.exoplayer.base.BaseDialog;
import com.garvovex.edit.music.databinding.DialogNoiseLevelBinding;

@StabilityInferred(parameters = 0)
public final class NoiseLevelDialog extends BaseDialog<DialogNoiseLevelBinding> {
    @Override
    public void onInitFastData() {

    }

    @Override
    public int getDialogWidth() {
        return screenRatio(0.8f);
    }
}
