/*
 * Click listener for MediaFragment whose action depends on the type given at construction. Types 0
 * and 1 both call onBannerClick, and any other value opens a PPTipDialog confirmation built from
 * string resources.
 */
package com.garvovex.edit.music.ui.fragment;

import android.view.View;

import com.garvovex.edit.music.base.PPTipDialog;

public final class MediaFragmentClickListener implements View.OnClickListener {
    public final int type;
    public final MediaFragment fragment;

    public MediaFragmentClickListener(MediaFragment mediaFragment, int i) {
        this.type = i;
        this.fragment = mediaFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        MediaFragment mediaFragment = this.fragment;
        switch (i) {
            case 0:
                mediaFragment.onBannerClick();
                return;
            case 1:
                mediaFragment.onBannerClick();
                return;
            default:
                // The dialog is assembled step by step: content and title first, then the cancel
                // and confirm texts, then the listeners, each taken from the fragment's string
                // resources.
                PPTipDialog.DialogCharacterSteps stepBuilder = PPTipDialog.DialogStepBuilder.Companion.newBuilder().setContent(mediaFragment.getString(2132084231)).setTitle(mediaFragment.getString(2132084232));
                String string = mediaFragment.getString(2132084229);
                PPTipDialog.DialogCharacterSteps cancelText = stepBuilder.setCancelText(string);
                String string2 = mediaFragment.getString(2132084233);
                // Cancel uses a shared singleton listener, while confirm gets a listener holding
                // this fragment. The dialog is shown through the child fragment manager under a
                // fixed tag.
                cancelText.setConfirmText(string2).setCancelListener(MediaFragment$showCloseConfirmDialog$1.INSTANCE).setConfirmListener(new MediaFragment$showCloseConfirmDialog$2(mediaFragment)).build().show(mediaFragment.getChildFragmentManager(), "StorageBannerCloseTip");
                return;
        }
    }
}
