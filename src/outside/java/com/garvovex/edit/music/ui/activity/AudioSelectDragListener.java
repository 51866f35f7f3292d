/*
 * Implements the o0.b_2 callbacks for AudioSelectActivity: e hands work to k5.e.B on the
 * activity's lifecycle scope, b calls c1_2.a() for a source and target holder pair, and a only
 * passes its holder to s_2.G.
 */
package com.garvovex.edit.music.ui.activity;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.kotlin.s_2;

import com.blankj.utilcode.util.c1_2;

import kotlinx.coroutines.Dispatchers;

public final class AudioSelectDragListener implements o0.b_2 {
    public final AudioSelectActivity activity;

    public AudioSelectDragListener(AudioSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void e(int i) {
        // getLifecycleScope returns a scope tied to the activity's lifecycle, cancelled once the
        // activity is destroyed.
        k5.e.B(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), null, new AudioSelectActivity$dragListener$1$onItemDragStart$1(null), 2);
    }

    @Override
    public final void b(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        s_2.G((Object) viewHolder, "source");
        s_2.G((Object) viewHolder2, "target");
        c1_2.a();
    }

    @Override
    public final void a(RecyclerView.ViewHolder viewHolder, int i) {
        s_2.G((Object) viewHolder, "viewHolder");
    }
}
