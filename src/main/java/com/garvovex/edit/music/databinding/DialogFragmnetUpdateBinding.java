/*
 * Wraps dialog_fragmnet_update. The three-argument inflate is its only factory: it builds the
 * tree, casts the root to LinearLayout and lets the private constructor look up the title, list,
 * progress bar and both buttons by id.
 */
package com.garvovex.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garvovex.edit.music.R;

/**
 * Typed references to the update dialog's layout.
 */
public final class DialogFragmnetUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final RecyclerView updateList;
  @NonNull
  public final ProgressBar downloadProgress;
  @NonNull
  public final Button cancelButton;
  @NonNull
  public final Button updateButton;

  /**
   * Each child is found once by findViewById on the root; the fields are final, so they hold the
   * views of this one tree.
   */
  private DialogFragmnetUpdateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.titleText = rootView.findViewById(R.id.title_text);
    this.updateList = rootView.findViewById(R.id.update_list);
    this.downloadProgress = rootView.findViewById(R.id.download_progress);
    this.cancelButton = rootView.findViewById(R.id.cancel_button);
    this.updateButton = rootView.findViewById(R.id.update_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmnetUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params at inflation; attaching happens through addView and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_fragmnet_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new DialogFragmnetUpdateBinding((LinearLayout) root);
  }
}
