/*
 * A screen whose layout comes from ActivityDraftBinding and whose content is a single
 * DraftFragment, placed into flContainer during initViews.
 */
package com.garvovex.edit.music.ui.activity;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garvovex.edit.music.R;
import com.garvovex.edit.music.base.BaseAppCompatActivity;
import com.garvovex.edit.music.databinding.ActivityDraftBinding;
import com.garvovex.edit.music.ui.fragment.DraftFragment;

import kotlin.io.b;

@StabilityInferred(parameters=0)
public final class DraftActivity extends BaseAppCompatActivity<ActivityDraftBinding> {
    @Override
    public ActivityDraftBinding getBindings() {
        ActivityDraftBinding inflate=ActivityDraftBinding.inflate(getLayoutInflater());
        b.t(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void initViews() {
        FragmentManager supportFragmentManager=getSupportFragmentManager();
        b.t(supportFragmentManager, "getSupportFragmentManager(...)");
        // The transaction uses replace, not add, so running initViews again swaps in a fresh
        // DraftFragment instead of stacking a second one in the container.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        b.t(transaction, "beginTransaction()");
        transaction.replace(R.id.flContainer, new DraftFragment());
        // commit runs asynchronously, so the fragment is attached when the FragmentManager next
        // runs its pending transactions, not at once.
        transaction.commit();
    }
}
