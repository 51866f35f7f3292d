/*
 * Binds a list item layout with a ConstraintLayout root. bind requires a Constraints child and a
 * TextView child, each found by resource id, and throws NullPointerException naming the first one
 * missing. Neither child is kept, so the binding exposes only the root.
 */
package com.easy.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemExoSpeedBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	public ItemExoSpeedBinding(@NonNull ConstraintLayout rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemExoSpeedBinding bind(@NonNull View rootView) {

		// The id variable is reused, so each error message names the lookup that failed.
		int id = 2131427618;
		Constraints constraints = ViewBindings.findChildViewById(rootView, id);
		if (constraints == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
					.getResourceName(id)));
		}

		id = 2131428888;
		TextView text1 = ViewBindings.findChildViewById(rootView, id);
		if (text1 == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
					.getResourceName(id)));
		}

		// The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
		return new ItemExoSpeedBinding((ConstraintLayout) rootView);
	}

	@NonNull
	public static ItemExoSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing the parent with attach false lets it supply layout params. The view is added
		// afterwards only on request, and attachToParent true with a null parent throws.
		View root = inflater.inflate(2131624147, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemExoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
}
