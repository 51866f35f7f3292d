/*
 * Builds a custom view for each tab that TabLayoutMediator attaches, inflating ViewTabMainBinding
 * with the owning fragment's inflater. Each tab gets side padding from the constructor, wrap-width
 * and full-height layout params, its title from the list at the tab's position, a pixel text size
 * and a hidden indicator. The kind field selects a switch branch; case 0 and the default build
 * identical views.
 */
package com.garvovex.edit.music.ui.fragment;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.garvovex.edit.music.R;
import com.garvovex.edit.music.databinding.ViewTabMainBinding;

import java.util.ArrayList;

public final class MediaTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Picks the branch in onConfigureTab. It is the last constructor argument, not the second.
     */
    public final int kind;
    public final MediaFragment fragment;
    /**
     * Left and right padding in pixels, as setPadding takes them; top and bottom stay 0.
     */
    public final int padding;
    /**
     * Raw list of tab titles indexed by tab position. Each element is cast to CharSequence, so it
     * must hold text types, and it needs at least as many entries as there are tabs, or get
     * throws.
     */
    public final ArrayList title;

    public MediaTabStrategy(MediaFragment mediaFragment, int i, ArrayList arrayList, int i2) {
        this.kind = i2;
        this.fragment = mediaFragment;
        this.padding = i;
        this.title = arrayList;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        switch (this.kind) {
            case 0: {
                ViewTabMainBinding binding = ViewTabMainBinding.inflate(this.fragment.getLayoutInflater());
                // Wraps the title's width but fills the tab's height.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                View root = binding.getRoot();
                root.setPadding(this.padding, 0, this.padding, 0);
                root.setLayoutParams(params);
                CharSequence text = (CharSequence) this.title.get(i);
                TextView titleView = binding.tabTitle;
                titleView.setText(text);
                // Pixels, matching getDimension, which already returns pixels. Any other
                // unit would scale the size twice.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.getResources().getDimension(R.dimen.dp_14));
                // GONE, so the indicator takes no space.
                binding.tabIndicator.setVisibility(View.GONE);
                // Replaces the tab's default view, so this binding's layout decides how the tab
                // looks.
                tab.setCustomView(root);
                return;
            }
            default: {
                ViewTabMainBinding binding = ViewTabMainBinding.inflate(this.fragment.getLayoutInflater());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                View root = binding.getRoot();
                root.setPadding(this.padding, 0, this.padding, 0);
                root.setLayoutParams(params);
                CharSequence text = (CharSequence) this.title.get(i);
                TextView titleView = binding.tabTitle;
                titleView.setText(text);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.getResources().getDimension(R.dimen.dp_14));
                binding.tabIndicator.setVisibility(View.GONE);
                tab.setCustomView(root);
                return;
            }
        }
    }
}
