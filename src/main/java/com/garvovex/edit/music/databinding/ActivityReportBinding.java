/*
 * Binds the feedback layout to a typed holder. inflate builds the view tree from
 * R.layout.activity_report and passes its root to bind. bind looks up six required children by id
 * and either returns a holder with all of them or throws, naming the first one that is absent. The
 * holder keeps nothing but final view fields set once in the constructor, so one instance stays
 * valid for as long as its view tree.
 */
package com.garvovex.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.edit.music.R;

/**
 * Typed references to the feedback screen's views: title bar host, feedback text, its clear button,
 * contact field, submit and cancel.
 */
public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView toolbar;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView cancel;

  /**
   * Public, so a caller can build the holder from views it already has; the existence check lives
   * in bind, not here.
   */
  public ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull ComposeView toolbar, @NonNull EditText etFeedback, @NonNull ImageView clearButton, @NonNull EditText etContact, @NonNull TextView submit, @NonNull TextView cancel) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.etFeedback = etFeedback;
    this.clearButton = clearButton;
    this.etContact = etContact;
    this.submit = submit;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and attaching with addView afterwards means parent only
    // supplies the root's layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first absent
    // view; lookups run toolbar, feedback, clear button, contact, submit, cancel.
    missingId: {
      id = R.id.toolbar;
      ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // With all six found, the root is cast to LinearLayout, which throws ClassCastException if
      // the layout's root is another type.
      return new ActivityReportBinding((LinearLayout) rootView, toolbar, etFeedback, clearButton, etContact, submit, cancel);
    }
    // getResourceName gives the full resource name, so a missing et_contact yields a message
    // ending in id/et_contact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

