/*
 * Binds the tab layout's ImageView and TextView. Both inflate overloads inflate the layout and
 * hand the root to bind. bind looks up both children by id and throws if either is missing, so a
 * returned binding always holds non-null views.
 */
package com.garvovex.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.edit.music.R;

public final class ViewTabMainBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imageView;
    public final TextView textView;

    public ViewTabMainBinding(LinearLayout rootView, ImageView imageView, TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Checks image_view first, then text_view. id always holds the id being searched for, so the
     * exception names the first one missing. For example, a layout with an image but no text_view
     * reports text_view's resource name.
     */
    @NonNull
    public static ViewTabMainBinding bind(@NonNull View view) {
        int id = R.id.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view);
        if (imageView != null) {
            id = R.id.text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view);
            if (textView != null) {
                // The cast throws ClassCastException if the bound view is not a LinearLayout.
                return new ViewTabMainBinding((LinearLayout) view, imageView, textView);
            }
        }
        String msg = "Missing required view with ID: ";
        throw new NullPointerException(msg.concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewTabMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand, so the parent still
        // supplies layout params. attachToParent true requires a non-null parent.
        View view = inflater.inflate(R.layout.view_tab_main, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
