/*
 * Blocking progress dialog that neither the back key nor outside touches can close, sized to fill
 * its window. setProgress pushes one integer into both a circular view and a text label.
 */
package com.garvovex.edit.music.ui.dialog;

import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.easy.exoplayer.base.BaseDialog;
import com.garvovex.edit.music.databinding.DialogLoadingBinding;
import com.garvovex.edit.music.widget.CircleProgressView;

@StabilityInferred(parameters = 0)
public final class LoadingProgressDialog extends BaseDialog<DialogLoadingBinding> {

    @Override
    public boolean isCancelableOutside() {
        return false;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public void onInitFastData() {}

    public final CircleProgressView getCircleView() { return ((DialogLoadingBinding) getBinding()).mCircleView; }

    public final TextView getProgressTextView() { return ((DialogLoadingBinding) getBinding()).mTvProgress; }

    /**
     * -1 equals MATCH_PARENT in Android layout params, so both dimensions fill the window if the
     * base dialog passes them through.
     */
    @Override
    public int getDialogHeight() {
        return -1;
    }

    @Override
    public int getDialogWidth() {
        return -1;
    }

    /**
     * Each view is null-checked and updated on its own. For progress 42 the label is the fixed
     * prefix followed by 42%. No range check is applied.
     */
    public final void setProgress(int progress) {
        CircleProgressView circleView = getCircleView();
        if (circleView != null) {
            circleView.setProgress(progress);
        }
        TextView progressTextView = getProgressTextView();
        if (progressTextView != null) {
            progressTextView.setText("处理中" + progress + "%");
        }
    }
}
