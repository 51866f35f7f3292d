/*
 * Binds the activity_gdt_web layout to typed fields: inflate builds the view tree and passes it to
 * bind. bind looks up each required child by id in turn and either returns the binding or throws,
 * naming the first id not found.
 */
package com.garvovex.ad.databinding;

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

import com.garvovex.ad.QYWebView;
import com.garvovex.edit.music.R;

/**
 * Holds typed references to the views of activity_gdt_web: the back button, the title and the web
 * view.
 */
public final class ActivityGdtWebBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot; bind casts whatever root it gets to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final QYWebView mWebView;

  @NonNull
  public final TextView titleText;

  public ActivityGdtWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull QYWebView mWebView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.mWebView = mWebView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdtWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdtWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; parent, when given, only supplies layout parameters, and the add
    // happens below.
    View root = inflater.inflate(R.layout.activity_gdt_web, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdtWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.m_web_view;
      QYWebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All three views were found; a root that is not a LinearLayout makes the cast throw
      // ClassCastException.
      return new ActivityGdtWebBinding((LinearLayout) rootView, backButton, mWebView, titleText);
    }
    // Turns the int id into its full resource name, package:id/entry, e.g. one ending in
    // id/m_web_view, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
