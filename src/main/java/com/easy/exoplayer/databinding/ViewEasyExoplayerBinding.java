/*
 * Binds a layout with a ConstraintLayout root that holds a media3 PlayerView. bind finds the
 * player view by resource id and throws when it is missing. inflate builds the tree, adds it to
 * the parent if asked, then calls bind.
 */
package com.easy.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewEasyExoplayerBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final PlayerView playerView;

	public ViewEasyExoplayerBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerView playerView) {
		this.rootView = rootView;
		this.playerView = playerView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ViewEasyExoplayerBinding bind(@NonNull View rootView) {

		int id = 2131428862;
		PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
		// A missing player view raises NullPointerException carrying the id's resource name
		// instead of yielding a null field.
		if (playerView == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
					.getResourceName(id)));
		}

		// The cast throws ClassCastException when the layout's root is not a ConstraintLayout.
		return new ViewEasyExoplayerBinding((ConstraintLayout) rootView, playerView);
	}

	@NonNull
	public static ViewEasyExoplayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent only supplies layout params here. It receives the view afterwards when
		// attachToParent is true, which needs a non-null parent.
		View root = inflater.inflate(2131624586, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ViewEasyExoplayerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
}
