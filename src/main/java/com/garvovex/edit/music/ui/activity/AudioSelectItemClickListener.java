/*
 * Removes a clicked item from the audio selection list and hides the list's container once nothing
 * is left.
 */
package com.garvovex.edit.music.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvovex.edit.music.bean.MusicInfo;
import com.garvovex.edit.music.databinding.ActivityAudioSelectBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AudioSelectItemClickListener implements BaseQuickAdapter.OnItemClickListener<MusicInfo> {
    public final AudioSelectActivity activity;

    public AudioSelectItemClickListener(AudioSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(BaseQuickAdapter<MusicInfo, ?> baseQuickAdapter, View view, int i) {
        int stability = AudioSelectActivity.stability;
        Intrinsics.checkNotNullParameter((Object) activity, "this$0");
        Intrinsics.checkNotNullParameter((Object) view, "<anonymous parameter 1>");
        // Removing before the emptiness check means clicking the only remaining item, at position
        // 0 of a one-item list, empties it and hides linearLayout in the same click; GONE also
        // frees its layout space.
        baseQuickAdapter.removeAt(i);
        if (baseQuickAdapter.getItems().isEmpty()) {
            ((ActivityAudioSelectBinding) activity.getBinding()).linearLayout.setVisibility(View.GONE);
        }
    }

}
