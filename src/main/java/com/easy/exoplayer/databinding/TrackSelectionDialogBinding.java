/*
 * Binds a dialog layout with a LinearLayout root and a RecyclerView inside it, and exposes both as
 * fields. inflate builds the view tree and hands it to bind. bind finds the list by resource id
 * and fails at once when it is absent. The one-argument inflate passes no parent.
 */
package com.easy.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrackSelectionDialogBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final LinearLayout root;

	@NonNull
	public final RecyclerView trackList;

	/**
	 * bind passes the same layout as both rootView and root, so the two fields point at one view.
	 */
	public TrackSelectionDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView trackList,
			@NonNull LinearLayout root) {
		this.rootView = rootView;
		this.root = root;
		this.trackList = trackList;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static TrackSelectionDialogBinding bind(@NonNull View rootView) {

		int id = 2131427798;
		RecyclerView trackList = ViewBindings.findChildViewById(rootView, id);
		// A missing list throws NullPointerException naming the id's resource, so no binding is
		// ever built with a null list.
		if (trackList == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
					.getResourceName(id)));
		}

		// The cast throws ClassCastException if the layout's root is not a LinearLayout.
		LinearLayout root = (LinearLayout) rootView;

		return new TrackSelectionDialogBinding(root, trackList, root);
	}

	@NonNull
	public static TrackSelectionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing the parent with attach false still lets it supply layout params. The view is
		// added afterwards only when asked, and attachToParent true with a null parent throws.
		View root = inflater.inflate(2131624574, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TrackSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
}
