package com.garvovex.edit.music.ui.activity;

import android.view.View;

import app.kotlin.s_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvovex.edit.music.databinding.ActivityAudioSelectBinding;

public final class AudioSelectItemClickListener implements m0.c {
    public final AudioSelectActivity activity;

    public AudioSelectItemClickListener(AudioSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int stability = AudioSelectActivity.stability;
        s_2.G((Object) activity, "this$0");
        s_2.G((Object) view, "<anonymous parameter 1>");
        baseQuickAdapter.o(i);
        // When the adapter has no items left, the container is hidden with GONE so it also frees
        // its layout space.
        if (baseQuickAdapter.getItems().isEmpty()) {
            ((ActivityAudioSelectBinding) activity.getBinding()).linearLayout.setVisibility(View.GONE);
        }
    }

}
