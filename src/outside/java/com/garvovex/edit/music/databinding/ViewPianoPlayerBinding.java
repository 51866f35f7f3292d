/*
 * Connects the view_piano_player layout to a ViewBinding whose root is a LinearLayout. inflate
 * builds the view tree and hands it to bind, which checks that the opiano image child exists
 * before wrapping the root.
 */
package com.garvovex.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.edit.music.R;

public final class ViewPianoPlayerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ViewPianoPlayerBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewPianoPlayerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and does not attach, so the root gets no layout params from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewPianoPlayerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates unattached and adds the view by hand below; when attachToParent is true,
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.view_piano_player, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ViewPianoPlayerBinding bind(@NonNull View view) {
        // opiano is the only required child; if it is absent, a NullPointerException names its
        // resource. The root is cast to LinearLayout without a check.
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.opiano)) != null) {
            return new ViewPianoPlayerBinding((LinearLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.opiano)));
    }
}
