/*
 * Holds the views of the player controller layout. inflate builds the layout and hands it to bind,
 * which looks up the back button and the loading indicator by id and throws if either is missing.
 * getRoot returns the root FrameLayout.
 */
package com.easy.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.edit.music.R;

/**
 * Binding of the VLC player's controller: the back button and the loading indicator.
 */
public final class ExoPlayerControlBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final ImageView backButton;

	@NonNull
	public final ImageView loadingView;

	public ExoPlayerControlBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
			@NonNull ImageView loadingView) {
		this.rootView = rootView;
		this.backButton = backButton;
		this.loadingView = loadingView;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ExoPlayerControlBinding bind(@NonNull View rootView) {
		// id is updated before each lookup, so the exception reports the first view that was not
		// found.
		int id = R.id.back_button;
		ImageView backButton = ViewBindings.findChildViewById(rootView, id);
		if (backButton != null) {
			id = R.id.loading_view;
			ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
			if (loadingView != null) {
				// The cast requires the layout's root to be a FrameLayout.
				return new ExoPlayerControlBinding((FrameLayout) rootView, backButton, loadingView);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
				.getResourceName(id)));
	}

	@NonNull
	public static ExoPlayerControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent supplies only layout parameters here; attaching happens below when asked.
		View root = inflater.inflate(R.layout.exo_player_control, parent, false);
		if (attachToParent) {
			// parent must be non-null when attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ExoPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
		// Without a parent, the root's XML layout parameters are not resolved against a container.
		return inflate(inflater, null, false);
	}
}
