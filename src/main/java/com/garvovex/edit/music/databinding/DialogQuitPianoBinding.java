/*
 * Binds dialog_quit_piano. inflate builds the tree and hands its root to bind, which requires the
 * title, cancel and confirm TextViews in that order. It throws a NullPointerException naming the
 * first one that is absent. Only bind creates the holder, since the constructor is private.
 */
package com.garvovex.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.edit.music.R;

/**
 * Binding for dialog_quit_piano: a title, and the cancel and confirm buttons.
 */
public final class DialogQuitPianoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView confirm;

    private DialogQuitPianoBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
                                   @NonNull TextView cancel, @NonNull TextView confirm) {
        this.rootView = rootView;
        this.title = title;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQuitPianoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQuitPianoBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent lends layout params only; with attachToParent true, it must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.dialog_quit_piano, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQuitPianoBinding bind(@NonNull View rootView) {
        // Each nested level overwrites id before its lookup, so falling through to the throw
        // leaves id on the view that failed; with quit_piano_cancel absent, confirm is never
        // searched.
        int id = R.id.quit_piano_title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.quit_piano_cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel != null) {
                id = R.id.quit_piano_confirm;
                TextView confirm = ViewBindings.findChildViewById(rootView, id);
                if (confirm != null) {
                    // The root must be a LinearLayout, otherwise the cast throws
                    // ClassCastException.
                    return new DialogQuitPianoBinding((LinearLayout) rootView, title, cancel, confirm);
                }
            }
        }
        // getResourceName gives the full resource name, such as one ending in id/quit_piano_title
        // when the title is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
