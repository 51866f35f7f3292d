/*
 * Feeds TrackSelectionDialog's pages into a ViewPager and titles each tab by track type. Count and
 * pages come from the dialog's SparseArray in index order. Titles come from pageTypes at the same
 * position, so the two must stay aligned.
 */
package com.easy.exoplayer.dialog;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.media3.common.C;
import androidx.media3.ui.R;

public final class TrackPagerAdapter extends FragmentPagerAdapter {

	public final TrackSelectionDialog dialog;

	public TrackPagerAdapter(TrackSelectionDialog dialog, FragmentManager fragmentManager) {
		// Only the visible page is moved to resumed, and the others stay started.
		super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		return dialog.pages.size();
	}

	@NonNull
	@Override
	public Fragment getItem(int position) {
		// valueAt walks the SparseArray by index in ascending key order, not by key.
		return dialog.pages.valueAt(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		Resources resources = dialog.getResources();
		switch (dialog.pageTypes.get(position)) {
			case C.TRACK_TYPE_AUDIO:
				return resources.getString(R.string.exo_track_selection_title_audio);
			case C.TRACK_TYPE_VIDEO:
				return resources.getString(2132083238);
			case C.TRACK_TYPE_TEXT:
				return resources.getString(2132083237);
			default:
				// Any type other than audio, video or text throws, so every page needs one of
				// those three types.
				throw new IllegalArgumentException();
		}
	}

}
