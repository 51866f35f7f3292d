/*
 * Holds the views of the speed panel layout. inflate builds the layout and hands it to bind, which
 * looks up the speed list and the close area by id and fails if either is missing. getRoot returns
 * the root FrameLayout.
 */
package com.easy.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.edit.music.R;

/**
 * Binding of the speed panel: the list of speeds and the close area around it.
 */
public final class DialogExoSpeedBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final RecyclerView rvSpeed;

	@NonNull
	public final View viewClose;

	public DialogExoSpeedBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvSpeed, @NonNull View viewClose) {
		this.rootView = rootView;
		this.rvSpeed = rvSpeed;
		this.viewClose = viewClose;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DialogExoSpeedBinding bind(@NonNull View rootView) {
		// id is set before each lookup, so the exception names the first view that was not found.
		int id = R.id.rv_speed;
		RecyclerView rvSpeed = ViewBindings.findChildViewById(rootView, id);
		if (rvSpeed != null) {
			id = R.id.view_close;
			View viewClose = ViewBindings.findChildViewById(rootView, id);
			if (viewClose != null) {
				// The cast requires the layout's root to be a FrameLayout.
				return new DialogExoSpeedBinding((FrameLayout) rootView, rvSpeed, viewClose);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
				.getResourceName(id)));
	}

	@NonNull
	public static DialogExoSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent is passed only for layout parameters; attaching is done separately below.
		View root = inflater.inflate(R.layout.dialog_exo_speed, parent, false);
		if (attachToParent) {
			// parent must be non-null whenever attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogExoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root's XML layout parameters are not resolved against any container.
		return inflate(inflater, null, false);
	}
}
