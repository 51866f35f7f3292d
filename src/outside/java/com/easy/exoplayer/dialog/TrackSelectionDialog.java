/*
 * Shows a right-side panel of tabbed track pages, where each page is a fragment in pages with its
 * track type in pageTypes. onInitFastData adds a TabLayout and a ViewPager to the dialog's view
 * and wires them through a TrackPagerAdapter. Each TrackSelectionViewFragment renders a media3
 * TrackSelectionView from its track groups and keeps the overrides that view reports.
 */
package com.easy.exoplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.R;
import androidx.media3.ui.TrackSelectionView;
import androidx.viewpager.widget.ViewPager;

import com.easy.exoplayer.base.BaseDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@UnstableApi
public final class TrackSelectionDialog extends BaseDialog {

	public static final int defaultFlags;

	/**
	 * The adapter reads this in ascending key order, and pageTypes must list each page's type in
	 * that same order.
	 */
	public final SparseArray<Fragment> pages = new SparseArray<>();

	public final ArrayList<Integer> pageTypes = new ArrayList<>();

	static {
		defaultFlags = 0;
	}

	public TrackSelectionDialog() {
		// Retaining the instance keeps pages and pageTypes across configuration changes instead of
		// rebuilding the dialog.
		setRetainInstance(true);
	}

	public static final class TrackSelectionViewFragment extends Fragment
			implements TrackSelectionView.TrackSelectionListener {

		/**
		 * The track groups this page lists, set before its view is created.
		 */
		public List<Tracks.Group> trackGroups = new ArrayList<>();

		/**
		 * The overrides the view starts with, then the latest ones it reports.
		 */
		public Map<TrackGroup, TrackSelectionOverride> trackSelections = new HashMap<>();

		public TrackSelectionViewFragment() {
			// Retaining keeps trackGroups and trackSelections when the activity is recreated.
			setRetainInstance(true);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView =
					inflater.inflate(R.layout.exo_track_selection_dialog, container, /* attachToRoot= */ false);
			TrackSelectionView trackSelectionView = rootView.findViewById(2131427798);
			// Each page allows a disable option, at most one override, and no adaptive multi-track
			// picks.
			trackSelectionView.setShowDisableOption(true);
			trackSelectionView.setAllowMultipleOverrides(false);
			trackSelectionView.setAllowAdaptiveSelections(false);
			// trackGroups and trackSelections must already be set by this point. The view starts
			// enabled and reports its changes back to this fragment.
			trackSelectionView.init(trackGroups, /* isDisabled= */ false, trackSelections,
					/* trackFormatComparator= */ null, /* listener= */ this);

			int childCount = trackSelectionView.getChildCount();
			// Check rows get white text and every other child gets a background resource,
			// restyling the view's own rows.
			for (int d = 0; d < childCount; d++) {
				View child = trackSelectionView.getChildAt(d);
				if (child instanceof CheckedTextView) {
					((CheckedTextView) child).setTextColor(Color.WHITE);
				} else {
					child.setBackgroundResource(2131232052);
				}
			}
			return rootView;
		}

		@Override
		public void onTrackSelectionChanged(
				boolean isDisabled, Map<TrackGroup, TrackSelectionOverride> trackSelectionOverrides) {
			// The map is replaced rather than merged, and the reported disabled state is not
			// stored.
			this.trackSelections = trackSelectionOverrides;
		}
	}

	@Override
	public int getGravity() {
		//位置-右
		return Gravity.CENTER_VERTICAL | Gravity.RIGHT;
	}

	@Override
	public int getDialogWidth() {
		Context context = getContext();
		Object systemService = context != null ? context.getSystemService(Context.WINDOW_SERVICE) : null;
		WindowManager manager = systemService instanceof WindowManager ? (WindowManager) systemService : null;
		DisplayMetrics dm = new DisplayMetrics();
		if (manager != null) {
			Display defaultDisplay = manager.getDefaultDisplay();
			if (defaultDisplay != null) defaultDisplay.getMetrics(dm);
		}
		// The width is 30% of the display width, e.g. 1080 px gives 324. Zero metrics give a width
		// of 0.
		return (int) (dm.widthPixels * 0.3f);
	}

	@Override
	public int getDialogHeight() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public float dimAmount() {
		return 0f;
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		super.onDismiss(dialog);
	}

	@Override
	public void onInitFastData() {
		Dialog dialog = getDialog();
		if (dialog != null) {
			//隐藏导航栏和虚拟按键
			final Window window = dialog.getWindow();
			if (window != null) {
				window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				// With type 1, the listener treats the window as a Window and clears the
				// not-focusable flag added just above once the dialog is shown.
				dialog.setOnShowListener(new FullscreenShowListener(window, 1));
			}
		}

		// The dialog's view must already exist and be a ViewGroup for the tabs and pager to be
		// added to it.
		ViewGroup dialogView = (ViewGroup) getView();
		TabLayout tabLayout = new TabLayout(getContext(), null);
		ViewPager viewPager = new ViewPager(getContext());
		// The adapter adds each page to the container with the pager's id, so the pager needs one.
		viewPager.setId(View.generateViewId());
		// The tabs sit above the pages in the dialog's view.
		dialogView.addView(tabLayout);
		dialogView.addView(viewPager);
		viewPager.setAdapter(new TrackPagerAdapter(this, getChildFragmentManager()));
		tabLayout.setupWithViewPager(viewPager);
		// The tab strip is shown only when there are two or more pages.
		tabLayout.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
	}

}
