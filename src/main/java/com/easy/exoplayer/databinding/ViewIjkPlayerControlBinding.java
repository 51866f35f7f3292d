/*
 * Binds a player control layout: a ConstraintLayout root with a control view and a SurfaceView.
 * bind checks both children by resource id and throws NullPointerException naming the first one
 * missing. The binding keeps only the root and the control view.
 */
package com.easy.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.exoplayer.widget.VLCPlayerControlView;

public final class ViewIjkPlayerControlBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final VLCPlayerControlView controlView;

	public ViewIjkPlayerControlBinding(@NonNull ConstraintLayout rootView,
			@NonNull VLCPlayerControlView controlView) {
		this.rootView = rootView;
		this.controlView = controlView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ViewIjkPlayerControlBinding bind(@NonNull View rootView) {

		int id = 2131427633;
		VLCPlayerControlView controlView = ViewBindings.findChildViewById(rootView, id);
		if (controlView == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
					.getResourceName(id)));
		}

		// The id variable is reused for the second lookup, so the error message names whichever
		// view was not found.
		id = 2131428874;
		// The surface is only checked for presence and is not stored, so code that needs it has to
		// look it up on the root.
		SurfaceView videoSurface = ViewBindings.findChildViewById(rootView, id);
		if (videoSurface == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
					.getResourceName(id)));
		}

		// The cast throws ClassCastException if the root is not a ConstraintLayout.
		return new ViewIjkPlayerControlBinding((ConstraintLayout) rootView, controlView);
	}

	@NonNull
	public static ViewIjkPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating against the parent without attaching lets it supply layout params.
		// attachToParent true with a null parent throws.
		View root = inflater.inflate(2131624588, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ViewIjkPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
}
